package io.dalnorio.rightcar.domain.models.geofence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Common geo points of the map ("api/v2/geofences").
 */
data class Geofence(
    @Expose
    @SerializedName("geofences")
    val geofences: List<GeofenceItem>? = null
)
