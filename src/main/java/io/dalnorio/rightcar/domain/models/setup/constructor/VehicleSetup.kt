/*
 * Holds seven on/off flags that Gson fills from JSON by key and passes between Android components
 * as a Parcelable. Three flags are private. The tariff warning is exposed through a function, and
 * the two rate flags are exposed inverted as skip properties. writeToParcel and the Parcel
 * constructor must keep the same seven-int order.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleSetup(@SerializedName("is_subscription_visible")
                        val isSubscriptionVisible: Boolean,
                        @SerializedName("is_tariff_constructor_visible")
                        val isTariffConstructorVisible: Boolean,
                        @SerializedName("is_tariff_warning_visible")
                        private val isTariffWarningVisible: Boolean,
                        @SerializedName("is_insurance_visible")
                        val isInsuranceVisible: Boolean,
                        @SerializedName("is_rate_state_enabled")
                        private val isRateStateEnabled: Boolean,
                        @SerializedName("is_rated_state_enabled")
                        private val isRatedStateEnabled: Boolean,

                        @SerializedName("is_instructions_visible")
                        val isInstructionsVisible: Boolean) : Parcelable {
    /**
     * The function form returns the private flag as is. The function and the property share a name
     * without clashing.
     */
    fun isTariffWarningVisible(): Boolean = isTariffWarningVisible
    /**
     * Inverted from the stored flag. For example, JSON "is_rate_state_enabled": false gives
     * isRentalRateSkip = true.
     */
    val isRentalRateSkip: Boolean
        get() = !isRateStateEnabled
    /**
     * Inverted in the same way, from is_rated_state_enabled. For example, true gives
     * isRentalRatedSkip = false.
     */
    val isRentalRatedSkip: Boolean
        get() = !isRatedStateEnabled

    /**
     * Reads seven ints in write order: subscription, tariff constructor, tariff warning,
     * insurance, rate, rated, instructions. Any nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSubscriptionVisible) 1 else 0)
        parcel.writeInt(if (isTariffConstructorVisible) 1 else 0)
        parcel.writeInt(if (isTariffWarningVisible) 1 else 0)
        parcel.writeInt(if (isInsuranceVisible) 1 else 0)
        // Writes the raw enabled flag, not the inverted skip value, so the constructor restores
        // the enabled value and the skip getters invert it again.
        parcel.writeInt(if (isRateStateEnabled) 1 else 0)
        parcel.writeInt(if (isRatedStateEnabled) 1 else 0)
        parcel.writeInt(if (isInstructionsVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero reports that there are no special contents, such as file descriptors.
        return 0
    }

    /**
     * This companion becomes the static CREATOR field, which Android uses to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VehicleSetup> {
        override fun createFromParcel(parcel: Parcel): VehicleSetup {
            return VehicleSetup(parcel)
        }

        override fun newArray(size: Int): Array<VehicleSetup?> {
            // Returns an array with every slot null.
            return arrayOfNulls(size)
        }
    }
}
