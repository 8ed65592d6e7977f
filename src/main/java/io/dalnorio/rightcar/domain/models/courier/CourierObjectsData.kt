/*
 * Wraps an optional list of courier objects parsed by Gson and makes it Parcelable, exposing
 * either the whole list or its first element. The parcel form is a presence int, then the count,
 * then each CourierObjectInfo in its own parcel layout.
 */
package io.dalnorio.rightcar.domain.models.courier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class CourierObjectsData(
    @Expose
    private val items: List<CourierObjectInfo>? = null
) : Parcelable {

    /**
     * This is null both when items is null and when it is empty.
     */
    val firstItemOrNull: CourierObjectInfo?
        get() {
            return items?.firstOrNull()
        }

    val allItems: List<CourierObjectInfo>?
        get() {
            return items
        }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<CourierObjectInfo>().apply {
            repeat(parcel.readInt()) {
                add(CourierObjectInfo.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null and empty stay distinct. Null writes only 0, while an empty list writes 1 then 0,
        // so allItems comes back as null or empty respectively.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierObjectsData> {
        override fun createFromParcel(parcel: Parcel): CourierObjectsData {
            return CourierObjectsData(parcel)
        }

        override fun newArray(size: Int): Array<CourierObjectsData?> {
            return arrayOfNulls(size)
        }
    }
}
