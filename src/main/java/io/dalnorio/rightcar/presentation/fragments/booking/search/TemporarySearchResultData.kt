/*
 * Carries search results, the selected date and an optional interval id as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order: count, objects, date, then interval
 * id.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import android.os.Parcel
import android.os.Parcelable

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData

data class TemporarySearchResultData(
    val objects: List<BookingObjectInnerData>,
    val selectedDate: String,
    val selectedIntervalId: String? = null,
) : Parcelable {
    /**
     * Derived from the list and never written to the parcel.
     */
    val objectsCount: Int
        get() = objects.size

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Object count followed by each object, without per-item null markers
        parcel.writeInt(objects.size)
        for (data in objects) {
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectedDate)
        parcel.writeString(selectedIntervalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemporarySearchResultData> {
        override fun createFromParcel(parcel: Parcel): TemporarySearchResultData {
            // The count written first sizes the list, and each object is read back through
            // BookingObjectInnerData.CREATOR in the written order.
            val count = parcel.readInt()
            val objects = ArrayList<BookingObjectInnerData>(count)
            for (i in 0 until count) {
                objects.add(BookingObjectInnerData.CREATOR.createFromParcel(parcel))
            }
            return TemporarySearchResultData(
                objects = objects,
                selectedDate = parcel.readString()!!,
                selectedIntervalId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemporarySearchResultData?> {
            return arrayOfNulls(size)
        }
    }
}
