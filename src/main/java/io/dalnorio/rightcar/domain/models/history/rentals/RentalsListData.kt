package io.dalnorio.rightcar.domain.models.history.rentals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of past rentals ("api/v3/rentals-archive").
 */
data class RentalsListData(
    @Expose @SerializedName("items") val items: List<RentalItemData>? = null
)
