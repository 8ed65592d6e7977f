/*
 * Holds minimum and maximum photo counts and a size string, mapped from the JSON keys min, max and
 * size_compact. The same values convert into either the rate or the rent-stop inner entity. As a
 * Parcelable, it is written as two ints followed by a nullable string, and read back in that
 * order.
 */
package io.dalnorio.rightcar.domain.models.booking.config.server

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner

data class BookingConfigRate(
    @SerializedName("min") @Expose val photosCountMin: Int,
    @SerializedName("max") @Expose val photosCountMax: Int,
    @SerializedName("size_compact") @Expose val photoMaxSize: String?
) : Parcelable {

    fun toConfigRateInner(): BookingConfigRateInner {
        return BookingConfigRateInner(
            photosCountMin,
            photosCountMax,
            photoMaxSize
        )
    }

    /**
     * Copies the same three values as toConfigRateInner; only the target type differs.
     */
    fun toConfigRentStopInner(): BookingConfigRentStopInner {
        return BookingConfigRentStopInner(
            photosCountMin,
            photosCountMax,
            photoMaxSize
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(photosCountMin)
            writeInt(photosCountMax)
            writeString(photoMaxSize)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingConfigRate> {
        /**
         * Reads in the write order of min, then max, then the string, which may come back null.
         */
        override fun createFromParcel(parcel: Parcel): BookingConfigRate {
            return BookingConfigRate(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingConfigRate?> {
            return arrayOfNulls(size)
        }
    }
}
