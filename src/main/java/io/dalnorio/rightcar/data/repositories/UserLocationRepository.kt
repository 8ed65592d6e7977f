package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * The last location the map reported for the user, kept for the screens that send it to the
 * server (reserve, rent stop) or measure distances from it.
 */
interface UserLocationRepository {

    /**
     * Null until the map has reported a location.
     */
    fun getLastUserLocation(): LatLngNew?

    fun updateLastUserLocation(latLng: LatLngNew)
}
