/*
 * Bundles a booking id with its participant list so both can travel together in a Parcel. The list
 * is written as a count followed by each participant's own fields. The private constructor reads
 * that count and then rebuilds that many participants through BookingParticipantInner.CREATOR.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

data class BookingParticipantsParcelable(
    val bookingId: String,
    val participants: List<BookingParticipantInner>,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        bookingId = parcel.readString()!!,
        participants = mutableListOf<BookingParticipantInner>().apply {
            repeat(parcel.readInt()) {
                add(BookingParticipantInner.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookingId)
        parcel.writeInt(participants.size)
        participants.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingParticipantsParcelable> {
            override fun createFromParcel(parcel: Parcel): BookingParticipantsParcelable {
                return BookingParticipantsParcelable(parcel)
            }

            override fun newArray(size: Int): Array<BookingParticipantsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
