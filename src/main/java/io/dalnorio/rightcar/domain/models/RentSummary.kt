/*
 * Holds a rent summary read by Gson and turns it into a RentSummaryView, picking the best
 * available duration and parsing the raw amount string. Parcelable is implemented by hand, so
 * writeToParcel and CREATOR must keep the same field order.
 */
package io.dalnorio.rightcar.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.amount.parseIntoAmountCurrencyData
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.domain.models.rentdetails.RentAdditions

data class RentSummary(
        @Expose
        @SerializedName("message_full")
        var messageFull: String? = null,
        @Expose
        @SerializedName("amount")
        private var amount: String? = null,
        @Expose
        @SerializedName("time")
        var time: String? = null,
        @Expose
        @SerializedName("rent")
        var rent: RentAdditions? = null
) : Parcelable, Message() {

    /**
     * Prefers the formatted rent duration, then the hhmmss form, then time, treating empty strings
     * like null; if all three are missing, the result is empty rather than null.
     */
    fun getCustomDuration(): String? = when {
        !rent?.duration?.formatted.isNullOrEmpty() -> rent?.duration?.formatted
        !rent?.duration?.hhmmss.isNullOrEmpty() -> rent?.duration?.hhmmss
        !time.isNullOrEmpty() -> time
        else -> ""
    }

    /**
     * amount stays private, so callers see only the parsed value, which is null when parsing
     * yields null.
     */
    fun getClearAmountWithCurrency() = amount.parseIntoAmountCurrencyData()?.amountWithCurrency

    fun toRentSummaryView(objectId: String) = RentSummaryView(
        objectId = objectId,
        message = messageFull,
        amountWithCurrency = getClearAmountWithCurrency(),
        duration = getCustomDuration(),
        distance = rent?.mileage?.total?.formatted
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageFull)
        parcel.writeString(amount)
        parcel.writeString(time)
        // A 0/1 flag records whether rent follows, so createFromParcel can rebuild a null rent
        // without reading any RentAdditions data.
        if (rent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rent!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentSummary> = object : Parcelable.Creator<RentSummary> {
            override fun createFromParcel(parcel: Parcel): RentSummary {
                // Reads the three strings in the order writeToParcel wrote them; swapping any
                // would mix up messageFull, amount and time.
                return RentSummary(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RentAdditions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(i: Int): Array<RentSummary?> {
                return arrayOfNulls(i)
            }
        }
    }
}
