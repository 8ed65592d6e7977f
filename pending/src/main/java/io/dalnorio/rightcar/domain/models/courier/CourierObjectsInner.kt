/*
 * Lets a list of CourierObjectInfo cross an Android Parcel by writing the list size and then each
 * element, then rebuilding the list from those values in the same order.
 */
package io.dalnorio.rightcar.domain.models.courier

import android.os.Parcel
import android.os.Parcelable

data class CourierObjectsInner(
    val items: List<CourierObjectInfo>
) : Parcelable {
    /**
     * Reads the count written by writeToParcel first, then creates exactly that many elements in
     * order; a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            ArrayList<CourierObjectInfo>(count).apply {
                repeat(count) {
                    add(CourierObjectInfo.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Must stay in step with the Parcel constructor: the size goes first, then each element's own
     * parcel data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierObjectsInner> {
        override fun createFromParcel(parcel: Parcel): CourierObjectsInner {
            return CourierObjectsInner(parcel)
        }

        override fun newArray(size: Int): Array<CourierObjectsInner?> {
            return arrayOfNulls(size)
        }
    }
}
