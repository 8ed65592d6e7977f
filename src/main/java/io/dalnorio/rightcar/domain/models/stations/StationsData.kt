/*
 * Wraps the stations list from the items key; null when the key is absent.
 */
package io.dalnorio.rightcar.domain.models.stations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StationsData(
    @Expose
    @SerializedName("items")
    val items: List<StationItem>? = null
)
