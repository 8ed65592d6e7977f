package io.dalnorio.rightcar.domain.models.history.rentals

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Tracks of a rental ("api/v3/rentals-archive/tracks"), kept as raw JSON.
 */
data class RentalTrackResponse(
    @Expose @SerializedName("items") val items: List<JsonObject>? = null
)
