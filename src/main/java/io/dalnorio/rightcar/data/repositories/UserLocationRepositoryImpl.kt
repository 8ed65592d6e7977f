package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.extensions.map.LatLngNew

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Kept in memory only: a new process starts without a location.
 */
@Singleton
class UserLocationRepositoryImpl @Inject constructor() : UserLocationRepository {

    @Volatile
    private var lastUserLocation: LatLngNew? = null

    override fun getLastUserLocation(): LatLngNew? = lastUserLocation

    override fun updateLastUserLocation(latLng: LatLngNew) {
        lastUserLocation = latLng
    }
}
