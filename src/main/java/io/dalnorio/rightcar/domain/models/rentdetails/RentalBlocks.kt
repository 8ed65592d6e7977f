/*
 * Holds the unpaid debtor text of a rental and exposes it as AmountCurrencyData through
 * parseIntoAmountCurrencyData; only the raw string is parcelled, so the parsed form is rebuilt
 * after unparcelling.
 */
package io.dalnorio.rightcar.domain.models.rentdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.domain.models.inner.amount.parseIntoAmountCurrencyData

/**
 * Blocks set on a rental; "debtor" holds the unpaid amount with its currency, e.g. "350 RUB".
 */
data class RentalBlocks(
    @Expose
    @SerializedName("debtor")
    private val debtor: String? = null
) : Parcelable {

    /**
     * Parsed anew on every access, nothing is cached; what a null or unparsable debtor yields is
     * decided by parseIntoAmountCurrencyData.
     */
    val rentalDebtorInfo: AmountCurrencyData?
        get() = debtor.parseIntoAmountCurrencyData()

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(debtor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RentalBlocks> {
        override fun createFromParcel(parcel: Parcel) = RentalBlocks(parcel)
        override fun newArray(size: Int): Array<RentalBlocks?> = arrayOfNulls(size)
    }
}
