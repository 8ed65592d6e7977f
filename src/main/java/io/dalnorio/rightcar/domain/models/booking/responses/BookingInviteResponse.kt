/*
 * Holds a booking invitation deserialized by Gson; without @SerializedName the JSON keys must
 * match the property names. It parcels its four strings in a fixed order that the Parcel
 * constructor reads back.
 */
package io.dalnorio.rightcar.domain.models.booking.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class BookingInviteResponse(
	@Expose
	private val id: String,

	@Expose
	private val bookingId: String,

	@Expose
	private val revokedAt: String?,

	@Expose
	private val inviteMessage: String?
) : Parcelable {

	fun getId() = id

	fun getBookingId() = bookingId

	/**
	 * Null, empty or whitespace-only revokedAt all count as not revoked; any other text, such as a
	 * timestamp, counts as revoked.
	 */
	fun wasRevoked() = !revokedAt.isNullOrBlank()

	fun getInviteMessage() = inviteMessage

	/**
	 * The id and bookingId reads use !!, so a null written for either throws here.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(bookingId)
		parcel.writeString(revokedAt)
		parcel.writeString(inviteMessage)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BookingInviteResponse> {
			override fun createFromParcel(parcel: Parcel) =
				BookingInviteResponse(parcel)

			override fun newArray(size: Int) = arrayOfNulls<BookingInviteResponse?>(size)
		}
	}
}
