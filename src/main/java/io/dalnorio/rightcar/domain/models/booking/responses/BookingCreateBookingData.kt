/*
 * Holds a booking returned by the create-booking call, filled by Gson from the JSON keys named in
 * each @SerializedName, and turns its raw fields into display values. The time getters reformat
 * the ISO start and stop strings, and getObjectInfo builds its result from the booked object and
 * the model together. The hand-written Parcelable code must write and read fields in the same
 * order: four strings, then three nested objects each preceded by a presence flag, then two
 * strings.
 */
package io.dalnorio.rightcar.domain.models.booking.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.booking.BookingObjectData
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.utils.map.BookingMapper

data class BookingCreateBookingData(
	@SerializedName("id")
	@Expose
	private val bookingId: String,

	@SerializedName("status")
	@Expose
	private val status: String,

	@SerializedName("time_start")
	@Expose
	private val timeStart: String?,

	@SerializedName("time_stop")
	@Expose
	private val timeStop: String?,

	@SerializedName("model")
	@Expose
	private val model: Model?,

	@SerializedName("object")
	@Expose
	private val objectInfo: BookingObjectData?,

	@SerializedName("amount")
	@Expose
	private val amountInfo: AmountInfo?,

	@SerializedName("payment_url")
	@Expose
	private val paymentUrl: String?,

	@SerializedName("payment_expired_at")
	@Expose
	private val paymentExpiredAt: String?
) : Parcelable {

	fun getObjectId() = objectInfo?.id

	fun getObjectInfo() =
		if (objectInfo != null) {
			// The model may be null here; only the object is required before the mapper is called.
			BookingMapper.getObjectInfo(objectInfo, model)
		} else {
			null
		}

	fun getAmountValueWithCurrency() = amountInfo?.getAmountValueWithCurrency()

	/**
	 * A missing time is passed on as an empty string rather than null, so the extension always
	 * receives a non-null receiver.
	 */
	fun getTimeDateStart() = with(TimeExtensions) { (timeStart ?: "").getDateFromISOString("HH:mm dd.MM.yyyy") }

	fun getTimeDateEnd() = with(TimeExtensions) { (timeStop ?: "").getDateFromISOString("HH:mm dd.MM.yyyy") }

	fun getDateStart() = with(TimeExtensions) { (timeStart ?: "").getDateFromISOString("dd.MM.yyyy") }

	fun getTimeStart() = with(TimeExtensions) { (timeStart ?: "").getDateFromISOString("HH:mm") }

	fun getModelName() = model?.getNameFull()

	fun getNumber() = objectInfo?.name

	/**
	 * Exact, case-sensitive match on the raw status, so any other value, including a different
	 * case, gives false.
	 */
	fun isStatusPaymentRequired() = status == "payment_required"

	fun getPaymentUrl() = paymentUrl

	fun getPaymentExpiredAt() = paymentExpiredAt

	/**
	 * Mirrors writeToParcel field by field; the two leading strings use !! and throw if the parcel
	 * holds null there, and a flag of 0 means the nested object was never written, so nothing
	 * further is read for it.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readInt().let { if (it == 0) null else Model.CREATOR.createFromParcel(parcel) },
		parcel.readInt().let { if (it == 0) null else parcelableCreator<BookingObjectData>().createFromParcel(parcel) },
		parcel.readInt().let { if (it == 0) null else AmountInfo.CREATOR.createFromParcel(parcel) },
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(bookingId)
		parcel.writeString(status)
		parcel.writeString(timeStart)
		parcel.writeString(timeStop)
		// The 0/1 flag lets the reading constructor know whether a nested object follows before it
		// calls that type's creator.
		if (model == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			model.writeToParcel(parcel, flags)
		}
		if (objectInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			objectInfo.writeToParcel(parcel, flags)
		}
		if (amountInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			amountInfo.writeToParcel(parcel, flags)
		}
		parcel.writeString(paymentUrl)
		parcel.writeString(paymentExpiredAt)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		/**
		 * Exposed as a static Java field because Android looks up CREATOR that way when
		 * unparcelling.
		 */
		@JvmField
		val CREATOR = object : Parcelable.Creator<BookingCreateBookingData> {
			override fun createFromParcel(parcel: Parcel) =
				BookingCreateBookingData(parcel)

			override fun newArray(size: Int) = arrayOfNulls<BookingCreateBookingData?>(size)
		}
	}
}
