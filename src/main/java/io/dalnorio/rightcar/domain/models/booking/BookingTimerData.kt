/*
 * Holds three timer values received as strings and passes them between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order: total, passed,
 * left.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class BookingTimerData(
    @Expose private val total: String,
    @Expose private val passed: String,
    @Expose private val left: String
) : Parcelable {

    val leftBookingTime: Long?
        get() {
            // Yields null when left is not a whole number: "90" gives 90, while "1.5" gives null.
            return left.toLongOrNull()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(total)
            writeString(passed)
            writeString(left)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingTimerData> {
        override fun createFromParcel(parcel: Parcel): BookingTimerData {
            // Each readString is asserted non-null, so a parcel carrying a null string throws
            // here.
            return BookingTimerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookingTimerData?> {
            return arrayOfNulls(size)
        }
    }
}
