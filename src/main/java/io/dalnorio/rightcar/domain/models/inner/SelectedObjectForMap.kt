/*
 * Groups what the map needs about one selected object: its id and coordinates, optional
 * free-object data and direction route, and its geofences.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * Only id and coordinates are required, geofences default to empty and isNeedDrawMarker to true.
 */
data class SelectedObjectForMap(
    val objectId: String,
    val objectCoordinates: LatLngNew,
    val objectsFreeCoords: ObjectsFreeCoords? = null,
    val objectDirectionRoute: GoogleDirectionRouteResponse? = null,
    val objectGeofences: List<GeofenceItem> = emptyList(),
    val isNeedDrawMarker: Boolean = true
)
