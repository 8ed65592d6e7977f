/*
 * Declares suspend lookups of extra details by id: a station's objects, and photo sets for
 * stations, geo points and routes, each returned as a NetworkResultNew. Station ids are Long and
 * the other ids are String.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.ServerImagesData
import io.dalnorio.rightcar.domain.models.stations.StationObjectsData

interface AdditionalInfoLoadingRepository {

    suspend fun getStationObjects(stationId: Long): NetworkResultNew<StationObjectsData>
    suspend fun getStationPhotos(stationId: Long): NetworkResultNew<ServerImagesData>
    suspend fun getGeoPointPhotos(geoPointId: String): NetworkResultNew<ServerImagesData>
    suspend fun getRoutePhotos(routeId: String): NetworkResultNew<ServerImagesData>
}
