package io.dalnorio.rightcar.domain.models.stations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords

/**
 * Free objects standing at a station (stations-objects).
 */
data class StationObjectsData(
    @Expose
    @SerializedName("items")
    val items: List<ObjectsFreeCoords>? = null
)
