package io.dalnorio.rightcar.utils.location_and_network

import android.location.Location

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * The free marker (single object or cluster) closest to the user, with its distance in metres.
 * Markers without a location are skipped; null when none is left.
 */
fun getNearestObjectAndDistance(
    lastUserLocation: LatLngNew,
    freeMarkers: List<FreeMarker>,
): Pair<FreeMarker, Float>? {
    return freeMarkers
        .mapNotNull { marker ->
            val location = when (marker) {
                is FreeMarker.FreeObjectsMarker -> marker.location
                is FreeMarker.FreeObjectsCluster -> marker.location
            } ?: return@mapNotNull null
            marker to distanceInMeters(lastUserLocation, location)
        }
        .minByOrNull { it.second }
}

/**
 * The station with at least one free object closest to the user, with its distance in metres.
 * Stations with a null or zero count, or without a position, are skipped.
 */
fun getNearestStationWithObjectsAndDistance(
    lastUserLocation: LatLngNew,
    stations: List<StationItem>,
): Pair<StationItem, Float>? {
    return stations
        .filter { (it.objectsCount ?: 0) > 0 }
        .mapNotNull { station ->
            val position = station.positionOfStation ?: return@mapNotNull null
            station to distanceInMeters(lastUserLocation, position)
        }
        .minByOrNull { it.second }
}

private fun distanceInMeters(from: LatLngNew, to: LatLngNew): Float {
    val results = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
    return results[0]
}
