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
    val isPreferred: Boolean = false,
    @Expose
    @SerializedName("booking_reserve_block_limit")
    private val bookingReserveBlockLimit: Long? = null
) {
    /**
     * How long before a slot's start a booking paid this way must be made, in seconds; no limit
     * when the server sends none.
     */
    val bookingReserveBlockLimitsAsSeconds: Long
        get() = bookingReserveBlockLimit ?: 0L
}
