package io.dalnorio.rightcar.domain.models.inner.amount

import android.os.Parcel
import android.os.Parcelable

data class AmountCurrencyData(
    val amount: String,
    val currency: String
) : Parcelable {

    /**
     * Amount and currency split by a space; just the amount when there is no currency.
     */
    val amountWithCurrency: String
        get() = if (currency.isBlank()) amount else "$amount $currency"

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AmountCurrencyData> {
        override fun createFromParcel(parcel: Parcel) = AmountCurrencyData(parcel)
        override fun newArray(size: Int): Array<AmountCurrencyData?> = arrayOfNulls(size)
    }
}

/**
 * Splits a server amount such as "150.50 RUB" at its last space: the number, then the currency.
 * A value without a space is all amount. Null or blank gives null.
 */
fun String?.parseIntoAmountCurrencyData(): AmountCurrencyData? {
    val value = this?.trim()
    if (value.isNullOrEmpty()) return null
    val separator = value.lastIndexOf(' ')
    return if (separator < 0) {
        AmountCurrencyData(value, "")
    } else {
        AmountCurrencyData(value.substring(0, separator).trim(), value.substring(separator + 1))
    }
}
