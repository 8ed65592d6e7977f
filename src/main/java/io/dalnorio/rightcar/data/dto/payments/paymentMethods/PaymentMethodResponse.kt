package io.dalnorio.rightcar.data.dto.payments.paymentMethods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A way to pay for a booking; the preferred one is used when a booking is created.
 */
data class PaymentMethodResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("image")
    val imageLink: String? = null,
    @Expose
    @SerializedName("preferred")
    val isPreferred: Boolean = false
)
