/*
 * Holds one booking participant's id, name, phone number and role flags, derives display and
 * ban-confirmation values from them, and lets Android carry the object in a Parcel. The private
 * constructor reads fields back in exactly the order writeToParcel writes them, with each Boolean
 * stored as an Int of 1 or 0, and CREATOR links that constructor to the Parcelable framework.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.utils.StringInner

data class BookingParticipantInner(
    val id: String,
    val name: String,
    private val number: String?,
    private val owner: Boolean,
    private val banned: Boolean,
    private val amI: Boolean,
    private val canBeBanned: Boolean = true,
) : Parcelable {

    /**
     * Returns null when number is null or blank; otherwise prefixes a plus sign, so "123" becomes
     * "+123".
     */
    fun getNumber() = number?.takeIf { !it.isBlank() }?.let { "+$it" }

    fun isOwner() = owner

    fun isBanned(): Boolean = banned

    fun amIOwner() = amI && owner

    fun amI() = amI

    fun getMessageForConfirmationBan(): StringInner {
        // The pattern gets one argument: "name (number)" when number is non-blank, or the name
        // alone otherwise. The number here gets no plus sign.
        return StringInner.createPatternStringRes(
            R.string.booking_participants_confirmation_ban_message_pattern,
            listOf(number?.takeIf { !it.isBlank() }?.let { "$name ($number)" } ?: name)
        )
    }

    /**
     * An owner is never bannable, whatever canBeBanned holds.
     */
    fun canBeBanned(): Boolean = canBeBanned && !owner

    fun getGreenColorRes(): Int = R.color.color_dark_green

    /**
     * The !! makes this throw if id or name was written as null. canBeBanned is read from the
     * parcel, so its default never applies here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeInt(if (owner) 1 else 0)
        parcel.writeInt(if (banned) 1 else 0)
        parcel.writeInt(if (amI) 1 else 0)
        parcel.writeInt(if (canBeBanned) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingParticipantInner> {
            override fun createFromParcel(parcel: Parcel): BookingParticipantInner {
                return BookingParticipantInner(parcel)
            }

            override fun newArray(size: Int): Array<BookingParticipantInner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
