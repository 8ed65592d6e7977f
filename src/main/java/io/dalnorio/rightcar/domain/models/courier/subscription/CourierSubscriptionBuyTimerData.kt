/*
 * Holds the stop_at time string for a subscription purchase timer, parsed from JSON by Gson, and
 * carries it across a Parcel as one string.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CourierSubscriptionBuyTimerData(
    @Expose @SerializedName("stop_at") val stopAt: String,
) : Parcelable {
    /**
     * stopAt is non-null, so the single string that writeToParcel writes is read back with a
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierSubscriptionBuyTimerData> {
        override fun createFromParcel(parcel: Parcel): CourierSubscriptionBuyTimerData {
            return CourierSubscriptionBuyTimerData(parcel)
        }

        override fun newArray(size: Int): Array<CourierSubscriptionBuyTimerData?> {
            return arrayOfNulls(size)
        }
    }
}
