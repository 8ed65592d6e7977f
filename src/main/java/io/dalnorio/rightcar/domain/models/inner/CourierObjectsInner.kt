/*
 * Wraps a list of CourierObjectInfo so the whole list can be passed as one Parcelable. The list is
 * written as a count followed by each item, and CREATOR reads that count first and then rebuilds
 * exactly that many items.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.os.Parcel
import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo

data class CourierObjectsInner(
    val items : List<CourierObjectInfo>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierObjectsInner> {
        override fun createFromParcel(parcel: Parcel): CourierObjectsInner {
            // The count written by writeToParcel sets how many items are read, so an empty list
            // round-trips as a single 0.
            val size = parcel.readInt()
            return CourierObjectsInner(
                List(size) { CourierObjectInfo.CREATOR.createFromParcel(parcel)}
            )
        }

        override fun newArray(size: Int): Array<CourierObjectsInner?> {
            return arrayOfNulls(size)
        }
    }
}
