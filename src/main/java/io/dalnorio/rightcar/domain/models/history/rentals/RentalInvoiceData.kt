package io.dalnorio.rightcar.domain.models.history.rentals

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An invoice of a rental ("api/v3/invoices/view"); the statistic is kept as raw JSON.
 */
data class RentalInvoiceData(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("statistic") val statistic: JsonObject? = null
)
