/*
 * Holds a server price as value and currency strings and turns it into AmountCurrencyData for
 * display, or into an empty string when there is no value. Both strings are parcelled by hand in
 * value, currency order.
 */
package io.dalnorio.rightcar.domain.models.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData

/**
 * A price as the server sends it: the value and its currency.
 */
data class AmountInfo(
    @Expose
    @SerializedName("value")
    private val value: String?,
    @Expose
    @SerializedName("currency")
    private val currency: String?
) : Parcelable {

    /**
     * Null when there is no value.
     */
    val amountCurrencyData: AmountCurrencyData?
        get() = if (value.isNullOrBlank()) null else AmountCurrencyData(value, currency.orEmpty())

    /**
     * Empty when value is null or blank; otherwise whatever amountWithCurrency gives, with a
     * missing currency passed on as an empty string.
     */
    fun getAmountValueWithCurrency(): String = amountCurrencyData?.amountWithCurrency.orEmpty()

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AmountInfo> {
        override fun createFromParcel(parcel: Parcel) = AmountInfo(parcel)
        override fun newArray(size: Int): Array<AmountInfo?> = arrayOfNulls(size)
    }
}
