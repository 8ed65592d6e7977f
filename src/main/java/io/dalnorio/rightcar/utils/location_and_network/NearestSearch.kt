package io.dalnorio.rightcar.utils.location_and_network

import android.location.Location
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * The free marker closest to the user and its distance in metres. A cluster counts with its
 * closest object. Null when no marker has a location.
 */
fun getNearestObjectAndDistance(
    userLocation: LatLngNew,
    freeMarkers: List<FreeMarker>,
): Pair<FreeMarker, Float>? =
    freeMarkers.mapNotNull { marker ->
        val locations = when (marker) {
            is FreeMarker.FreeObjectsMarker -> listOfNotNull(marker.objectInfo.location)
            is FreeMarker.FreeObjectsCluster -> marker.objectsList.mapNotNull { it.location }
        }
        locations.minOfOrNull { distanceInMeters(userLocation, it) }?.let { marker to it }
    }.minByOrNull { it.second }

/**
 * The station with at least one object closest to the user and its distance in metres. Null when
 * no such station has a position.
 */
fun getNearestStationWithObjectsAndDistance(
    userLocation: LatLngNew,
    stations: List<StationItem>,
): Pair<StationItem, Float>? =
    stations
        .filter { (it.objectsCount ?: 0) > 0 }
        .mapNotNull { station ->
            station.positionOfStation?.let { station to distanceInMeters(userLocation, it) }
        }
        .minByOrNull { it.second }

private fun distanceInMeters(from: LatLngNew, to: LatLngNew): Float {
    val result = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
    return result[0]
}
