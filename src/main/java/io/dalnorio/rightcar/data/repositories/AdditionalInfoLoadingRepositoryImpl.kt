/*
 * Answers the extra-details lookups through GatewayNew. It keeps one in-memory map per photo kind,
 * while station objects go to the gateway on every call. Each photo method checks its map first.
 * On a miss it calls the gateway and stores the data only for a successful result with non-null
 * data, so a failed or empty answer is requested again on the next call. The maps belong to this
 * singleton and nothing here removes entries, so a cached photo set is kept for the life of the
 * instance.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.ServerImagesData
import io.dalnorio.rightcar.domain.models.stations.StationObjectsData
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdditionalInfoLoadingRepositoryImpl @Inject constructor(
    private val gatewayNew: GatewayNew
) : AdditionalInfoLoadingRepository {

    private val stationPhotosMap: MutableMap<Long, ServerImagesData> = mutableMapOf()
    private val geoPointPhotosMap: MutableMap<String, ServerImagesData> = mutableMapOf()
    private val routePhotosMap: MutableMap<String, ServerImagesData> = mutableMapOf()

    init {
        Timber.e("AdditionalInfoLoadingRepositoryImpl init")
    }

    override suspend fun getStationObjects(stationId: Long): NetworkResultNew<StationObjectsData> {
        return gatewayNew.getStationObjects(stationId)
    }

    override suspend fun getStationPhotos(stationId: Long): NetworkResultNew<ServerImagesData> {

        if (stationPhotosMap.containsKey(stationId)) {
            // A hit wraps the stored data in a new NetworkResultNew and skips the gateway.
            return NetworkResultNew(stationPhotosMap[stationId])
        }

        val nrn = gatewayNew.getStationPhotos(stationId)

        if (nrn.isSuccess) {
            nrn.data?.let {
                stationPhotosMap[stationId] = it
            }
        }

        return nrn
    }

    override suspend fun getGeoPointPhotos(geoPointId: String): NetworkResultNew<ServerImagesData> {

        if (geoPointPhotosMap.containsKey(geoPointId)) {
            return NetworkResultNew(geoPointPhotosMap[geoPointId])
        }


        // This miss path works as the one for stations, keyed by the geo point's string id.
        val nrn = gatewayNew.getGeoPointPhotos(geoPointId)

        if (nrn.isSuccess) {
            val data = nrn.data

            if (data != null) {
                geoPointPhotosMap[geoPointId] = data
            }
        }

        return nrn
    }

    override suspend fun getRoutePhotos(routeId: String): NetworkResultNew<ServerImagesData> {

        if (routePhotosMap.containsKey(routeId)) {
            return NetworkResultNew(routePhotosMap[routeId])
        }


        val nrn = gatewayNew.getRoutePhotos(routeId)

        if (nrn.isSuccess) {
            val data = nrn.data

            if (data != null) {
                routePhotosMap[routeId] = data
            }
        }

        return nrn
    }


}
