/*
 * Describes one purchasable courier subscription, parsed by Gson, and carries it across a Parcel.
 * The amount and prolongation fields are private and exposed only through getAmount and
 * prolongationDate.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

data class CourierSubscriptionItemData(
    @Expose val id: Long,
    @Expose val name: String,
    @Expose @get:JvmName("isBest") val best: Boolean = false,
    @Expose private val amount: AmountInfo?,
    @Expose @SerializedName("prolongation_at") private val prolongationAt: String?,
    @Expose val description: List<String>
) : Parcelable {

    /**
     * Gives read-only access to the private prolongation_at value without changing it.
     */
    val prolongationDate: String?
        get() = prolongationAt

    /**
     * Returns null when the amount itself is missing; otherwise returns the amountCurrencyData of
     * the AmountInfo.
     */
    fun getAmount(): AmountCurrencyData? = amount?.amountCurrencyData

    /**
     * The field order is id, name, best, an amount presence flag followed by the amount when the
     * flag is set, prolongationAt, and description. It must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readBooleanFromInt(),
        if (parcel.readInt() == 0) null else AmountInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    /**
     * amount is preceded by 0 when it is null, or by 1 followed by its own parcel data. The string
     * fields and the description list are written directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeBooleanToInt(best)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(prolongationAt)
        parcel.writeStringList(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierSubscriptionItemData> {
        override fun createFromParcel(parcel: Parcel): CourierSubscriptionItemData {
            return CourierSubscriptionItemData(parcel)
        }

        override fun newArray(size: Int): Array<CourierSubscriptionItemData?> {
            return arrayOfNulls(size)
        }
    }
}
