/*
 * Holds one past rental from JSON; the date and the raw amount are private and read through
 * getters, one giving an empty string for a missing date, the other a formatted amount.
 */
package io.dalnorio.rightcar.domain.models.history.rentals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.amount.parseIntoAmountCurrencyData

/**
 * A past rental in the history list.
 */
data class RentalItemData(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("date") private val date: String? = null,
    @Expose @SerializedName("amount") private val amount: String? = null,
    @Expose @SerializedName("paid") val isPaid: Boolean = true,
    @Expose @SerializedName("object") val rentalObjectInfo: RentalObjectInfo? = null
) {
    /**
     * Empty string when the server sent no date.
     */
    val dateAndTimeValue: String get() = date.orEmpty()

    /**
     * Parsed on each access; null when parsing yields null.
     */
    val clearAmountWithCurrency: String?
        get() = amount.parseIntoAmountCurrencyData()?.amountWithCurrency
}
