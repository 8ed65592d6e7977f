package io.dalnorio.rightcar.presentation.widgets.map.marker

import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.stations.StationItem

/**
 * What a click on a geo point marker reports to the map screen.
 */
data class GeofenceMarkerItem(val geofenceInfo: GeofenceItem)

/**
 * What a click on a station marker reports to the map screen.
 */
data class StationMarkerItem(val stationInfo: StationItem)
