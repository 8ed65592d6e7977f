package io.dalnorio.rightcar.domain.models.history.fines

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A fine invoice ("api/v3/invoices/view" with the fine expanded); details are kept as raw JSON.
 */
data class FineItemData(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("statistic") val statistic: JsonObject? = null,
    @Expose @SerializedName("fine") val fine: JsonObject? = null
)
