/*
 * Holds six optional text fields for a booking info card and lets them travel through an Android
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR reads them back in the
 * same order.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.os.Parcel
import android.os.Parcelable

data class BookingInfoCardData(
    val modelName: String? = null,
    val number: String? = null,
    val dateTimeStart: String? = null,
    val dateTimeEnd: String? = null,
    val amount: String? = null,
    val interval: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelName)
        parcel.writeString(number)
        parcel.writeString(dateTimeStart)
        parcel.writeString(dateTimeEnd)
        parcel.writeString(amount)
        parcel.writeString(interval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingInfoCardData> {
        override fun createFromParcel(parcel: Parcel): BookingInfoCardData {
            // Reads are matched by position, so adding or reordering a field means changing
            // writeToParcel to match, or values land in the wrong properties.
            return BookingInfoCardData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingInfoCardData?> {
            return arrayOfNulls(size)
        }
    }
}
