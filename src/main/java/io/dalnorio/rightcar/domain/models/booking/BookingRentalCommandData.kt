/*
 * Holds a rental command string and its display title. Both fields carry Gson's @Expose, so a Gson
 * instance that excludes unannotated fields still maps them. In the Parcel they are written
 * command first, then title; the private constructor reads them back in that order and throws if
 * either comes back null.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class BookingRentalCommandData(
    @Expose val command: String,
    @Expose val title: String,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingRentalCommandData> {
            override fun createFromParcel(parcel: Parcel): BookingRentalCommandData {
                return BookingRentalCommandData(parcel)
            }

            override fun newArray(size: Int): Array<BookingRentalCommandData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
