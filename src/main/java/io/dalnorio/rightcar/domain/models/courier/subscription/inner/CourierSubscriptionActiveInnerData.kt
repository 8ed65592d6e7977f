/*
 * Represents an active courier subscription that can be sent through an Android Parcel, keeping
 * raw fields private and exposing display values through getters. The amount is formatted by
 * AmountCurrencyData, and the stop timestamp is converted to a date by TimeExtensions.
 * writeToParcel and createFromParcel must handle the fields in the same order, or every value
 * after the first mismatch is read wrongly.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription.inner

import android.os.Parcel
import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.extensions.TimeExtensions

data class CourierSubscriptionActiveInnerData(
    val id: Long,
    private val amount: AmountCurrencyData?,
    val name: String,
    private val descriptions: List<String>,
    private val prolongation: Boolean,
    private val stopAt: String?,
) : CourierSubscriptionInnerSealed(), Parcelable {

    fun getAmount(): String? = amount?.amountWithCurrency
    val benefits: List<String> get() = descriptions
    val isProlongationActive: Boolean get() = prolongation

    /**
     * The next payment date and the last active date both return the same value derived from
     * stopAt, so changing one also changes the other.
     */
    val nextPaymentDateValue: String? get() = lastSubscriptionDate
    val lastActiveDateValue: String? get() = lastSubscriptionDate

    /**
     * A null stopAt is passed on as an empty string; the conversion runs again on every access.
     */
    private val lastSubscriptionDate: String? get() = TimeExtensions.getDateFromISOString(stopAt ?: "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order id, amount flag plus amount, name, descriptions,
     * prolongation, stopAt, which is the exact order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Presence flag precedes the optional amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeStringList(descriptions)
        // Booleans are stored as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (prolongation) 1 else 0)
        parcel.writeString(stopAt)
    }

    companion object CREATOR : Parcelable.Creator<CourierSubscriptionActiveInnerData> {
        override fun createFromParcel(parcel: Parcel): CourierSubscriptionActiveInnerData {
            // The `!!` on name and the descriptions list holds only because writeToParcel always
            // writes non-null values there; a parcel from another source with nulls would throw.
            return CourierSubscriptionActiveInnerData(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else AmountCurrencyData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CourierSubscriptionActiveInnerData?> {
            return arrayOfNulls(size)
        }
    }
}
