package io.dalnorio.rightcar.domain.models.bankcards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A bank card linked to the profile.
 */
data class BankCard(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("short_pan")
    val shortPan: String? = null,
    @Expose
    @SerializedName("expired")
    val expired: String? = null,
    @Expose
    @SerializedName("main")
    val isMain: Boolean = false,
    @Expose
    @SerializedName("removal_allowed")
    val removal_allowed: Boolean = false,
    @Expose
    @SerializedName("pay_system")
    val paySystem: PaySystem? = null
) {

    /**
     * The card's payment system (Visa, Mir...) and its logo.
     */
    data class PaySystem(
        @Expose
        @SerializedName("name")
        val name: String? = null,
        @Expose
        @SerializedName("icon")
        val icon: String? = null
    )
}
