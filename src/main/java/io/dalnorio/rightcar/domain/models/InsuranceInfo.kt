/*
 * Holds one insurance offer parsed from JSON (id, title and raw amount text) and carries it
 * between Android components as a Parcelable. The raw amount stays private and is read only
 * through the formatted getter. Parcelling writes id, title and amount in that order, and the
 * private constructor reads them back in the same order.
 */
package io.dalnorio.rightcar.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.amount.parseIntoAmountCurrencyData

/**
 * An insurance product offered with a rental.
 */
data class InsuranceInfo(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("amount")
    private val amount: String?
) : Parcelable {

    /**
     * Parses the raw amount on each access and returns its amount-with-currency text, or null when
     * parsing yields null.
     */
    val clearAmountWithCurrency: String?
        get() = amount.parseIntoAmountCurrencyData()?.amountWithCurrency

    @Suppress("UNUSED_PARAMETER")
    fun getProductCostLabel(context: Context): String = title.orEmpty()

    /**
     * Reads in the order writeToParcel writes; id is asserted non-null, so an id written as null
     * throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<InsuranceInfo> {
        override fun createFromParcel(parcel: Parcel) = InsuranceInfo(parcel)
        override fun newArray(size: Int): Array<InsuranceInfo?> = arrayOfNulls(size)
    }
}
