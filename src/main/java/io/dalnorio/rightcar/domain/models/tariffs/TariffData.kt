/*
 * Holds tariff prices as strings in one currency and formats the start, paid reserve and hold
 * prices with that currency. withCurrency turns a blank price into null and leaves a price
 * unchanged when the currency is blank. The five strings are parcelled by hand in declaration
 * order.
 */
package io.dalnorio.rightcar.domain.models.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Prices of a tariff as the server sends them, all in one currency.
 */
data class TariffData(
    @Expose @SerializedName("start") val start: String? = null,
    @Expose @SerializedName("minute") val minute: String? = null,
    @Expose @SerializedName("reserve_paid") val reservePaid: String? = null,
    @Expose @SerializedName("hold") val hold: String? = null,
    @Expose @SerializedName("currency") val currency: String? = null
) : Parcelable {

    /**
     * Null for a missing or blank start price.
     */
    fun getFullStartTripValue(): String? = withCurrency(start)

    fun getFullReservePaidValue(): String? = withCurrency(reservePaid)

    /**
     * The hold amount, followed by the currency when withCurrency is true.
     */
    fun getFullHoldValue(withCurrency: Boolean): String? =
        if (withCurrency) withCurrency(hold) else hold

    /**
     * E.g. start "10" with currency "RUB" gives "10 RUB", with a blank currency it gives "10", and
     * a blank start gives null.
     */
    private fun withCurrency(value: String?): String? = when {
        value.isNullOrBlank() -> null
        currency.isNullOrBlank() -> value
        else -> "$value $currency"
    }

    /**
     * Reads start, minute, reservePaid, hold, currency in the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(minute)
        parcel.writeString(reservePaid)
        parcel.writeString(hold)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TariffData> {
        override fun createFromParcel(parcel: Parcel) = TariffData(parcel)
        override fun newArray(size: Int): Array<TariffData?> = arrayOfNulls(size)
    }
}
