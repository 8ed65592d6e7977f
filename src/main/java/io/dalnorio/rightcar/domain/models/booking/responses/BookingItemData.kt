/*
 * Holds one booking as Gson reads it from JSON and turns its raw ISO time strings, status and
 * nested amount and model into display text for a booking list. Methods that build text take a
 * Context to resolve string resources, and the time math is done by the TimeExtensions helpers.
 * The class is Parcelable by hand: writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, with an int flag before each nullable nested object.
 */
package io.dalnorio.rightcar.domain.models.booking.responses

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo
import io.dalnorio.rightcar.extensions.TimeExtensions.getCountDaysFromTodayToDateISOString
import io.dalnorio.rightcar.extensions.TimeExtensions.getHHMMFromISOString
import io.dalnorio.rightcar.extensions.TimeExtensions.getLeftMinutesFromNowToISO
import io.dalnorio.rightcar.extensions.TimeExtensions.getMonthNameForRentalSeparators
import io.dalnorio.rightcar.extensions.TimeExtensions.getTimeDDMMYYYYFromISOString
import io.dalnorio.rightcar.extensions.TimeExtensions.isDateFromISOAlreadyStarted

data class BookingItemData(
    @Expose private val id: String,
    @Expose private val status: String,
    @SerializedName("time_start") @Expose private val timeStart: String,
    @SerializedName("time_stop") @Expose private val timeStop: String,
    @SerializedName("amount") @Expose private val amountInfo: AmountInfo?,
    @SerializedName("payment_expired_at") @Expose private val paymentExpiredAt: String?,
    @Expose private val model: Model?,
    @SerializedName("enable_group_sharing") @Expose
    private val isGroupSharing: Boolean,
    @SerializedName("active_participants_count") @Expose
    private val activeParticipantsCount: String?,
    private val innerDiffFieldForPaymentExpiredStatusBookings: String?
) : Parcelable {

    fun getId(): String = id

    /**
     * Compares against an exact literal, so any other status string, including a different case,
     * gives false here and in isStatusPaymentRequired.
     */
    fun isStatusActive() = status == "active"

    fun isStatusPaymentRequired() = status == "payment_required"

    fun getAmount(): String = amountInfo?.getAmountValueWithCurrency() ?: ""

    /**
     * The count is exposed only when group sharing is on, so it is null even if the server sent a
     * count for a non-group booking.
     */
    fun getActiveParticipantsCountIfGroupOrNull() = if (isGroupSharing) activeParticipantsCount else null

    fun getDateStartAsText(context: Context): String{
        // An active booking shows the "right now" label whatever its start date, because this
        // check runs before the day comparison.
        if (isStatusActive()) return context.resources.getString(R.string.date_variant_right_now)
        // Only the "today" and "tomorrow" results get their own labels; any other value falls
        // through to the full date.
        when (getCountDaysFromTodayToDateISOString(timeStart)) {
            "today" -> return context.resources.getString(R.string.date_variant_today)
            "tomorrow" -> return context.resources.getString(R.string.date_variant_tomorrow)
        }
        return getTimeDDMMYYYYFromISOString(timeStart)
    }

    fun getDateStart(): String = getTimeDDMMYYYYFromISOString(timeStart)

    fun getPaymentRequiredLeftMinutesText(context: Context): String {
        // Text is built when the status is payment_required or when an expiry time is present at
        // all; with the status set but no expiry, an empty string is passed to the helper.
        if (isStatusPaymentRequired() || paymentExpiredAt.isNullOrBlank().not()) {
            // If the helper returns null, the method returns an empty string instead of a minutes
            // label.
            return getLeftMinutesFromNowToISO(paymentExpiredAt ?: "")?.let { leftMinutes ->
                var minutes = leftMinutes
                // show at least one minute
                if (minutes == 0L) minutes = 1L
                // For example, 0 minutes left is shown as 1 and 5 stays 5; the number is passed to
                // the pattern as a string.
                context.resources.getString(R.string.time_variant_minutes_pattern, minutes.toString())
            } ?: ""
        } else return  ""
    }

    fun getTimeStartEndAsText(context: Context): String{
        // Both ends are cut to HH:MM and spread into the two-argument pattern, start first.
        val args = arrayOf(getHHMMFromISOString(timeStart), getHHMMFromISOString(timeStop))
        return context.resources.getString(R.string.booking_view_time_pattern, *args)
    }

    fun getImageLink() = model?.getImageLink()

    fun getLabelName() = model?.getName()

    fun isBookingAlreadyStarted() = isDateFromISOAlreadyStarted(timeStart)

    fun getSeparatorName() = getMonthNameForRentalSeparators(timeStart)

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<BookingItemData> {
        override fun createFromParcel(parcel: Parcel): BookingItemData {
            return BookingItemData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AmountInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Model.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BookingItemData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(id)
            it.writeString(status)
            it.writeString(timeStart)
            it.writeString(timeStop)
            // The presence flag is written before the nested object, which is what the reader
            // checks before it reads.
            if (amountInfo == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                amountInfo.writeToParcel(it, flags)
            }
            it.writeString(paymentExpiredAt)
            if (model == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                model.writeToParcel(it, flags)
            }
            it.writeInt(if (isGroupSharing) 1 else 0)
            it.writeString(activeParticipantsCount)
            it.writeString(innerDiffFieldForPaymentExpiredStatusBookings)
        }
    }
}
