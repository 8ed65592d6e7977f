/*
 * Holds one active courier subscription as parsed from JSON by Gson and carries it across a
 * Parcel, with nullable fields marked by presence flags. mapToInnerData turns it into a
 * CourierSubscriptionActiveInnerData and fills defaults for missing parts.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData

data class CourierSubscriptionActiveItemData(
    @Expose val id: Long,
    @Expose @SerializedName("stop_at") private val stopAt: String?,
    @Expose @SerializedName("subscription") private val subscriptionItemData: CourierSubscriptionItemData?,
    @Expose @SerializedName("prolongation") private val isProlongation: Boolean?,
) : Parcelable {

    /**
     * With no nested subscription, the name is "", the descriptions are an empty list and the
     * amount is null; a null isProlongation counts as false.
     */
    fun mapToInnerData() = CourierSubscriptionActiveInnerData(
        id = this.id,
        amount = subscriptionItemData?.getAmount(),
        name = subscriptionItemData?.name ?: "",
        descriptions = subscriptionItemData?.description ?: emptyList(),
        prolongation = isProlongation == true,
        stopAt = stopAt
    )


    /**
     * Reads the same order that writeToParcel writes. Each nullable value is preceded by an int
     * flag, where 0 means null. For example, prolongation true is written as 1 then 1, false as 1
     * then 0, and null as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CourierSubscriptionItemData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * The writes for the subscription and for prolongation each start with the presence flag that
     * the Parcel constructor checks before reading the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(stopAt)
        if (subscriptionItemData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionItemData.writeToParcel(parcel, flags)
        }
        if (isProlongation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isProlongation) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierSubscriptionActiveItemData> {
        override fun createFromParcel(parcel: Parcel): CourierSubscriptionActiveItemData {
            return CourierSubscriptionActiveItemData(parcel)
        }

        override fun newArray(size: Int): Array<CourierSubscriptionActiveItemData?> {
            return arrayOfNulls(size)
        }
    }
}
