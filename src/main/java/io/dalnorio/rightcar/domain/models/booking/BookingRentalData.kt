/*
 * Holds a rental's status string and an optional list of commands, with checks for particular
 * status values. writeToParcel stores the status, then a 1 or 0 flag for whether commands is
 * present, then the count and each command when it is. The private constructor reads that same
 * sequence, so a null list comes back as null rather than empty.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class BookingRentalData(
    @Expose val status: String,
    @Expose val commands: List<BookingRentalCommandData>?,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            mutableListOf<BookingRentalCommandData>().apply {
                repeat(parcel.readInt()) {
                    add(BookingRentalCommandData.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    ) {
    }

    /**
     * True for "started" only; the "rated" status is checked by isRated instead.
     */
    fun isRate() = status == "started"

    fun isRated() = status == "rated"

    fun isTaken() = status == "active"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (commands == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commands.size)
            commands.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingRentalData> {
            override fun createFromParcel(parcel: Parcel): BookingRentalData {
                return BookingRentalData(parcel)
            }

            override fun newArray(size: Int): Array<BookingRentalData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
