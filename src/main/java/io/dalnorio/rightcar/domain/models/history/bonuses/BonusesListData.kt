package io.dalnorio.rightcar.domain.models.history.bonuses

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of bonus operations ("api/v3/invoices/bonuses"); items are kept as raw JSON.
 */
data class BonusesListData(
    @Expose @SerializedName("items") val items: List<JsonObject>? = null
)
