/*
 * Loads the stations of one rental object on the IO dispatcher and passes them to the rental
 * objects manager only on success; a failed load is silently dropped.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.domain.models.stations.StationsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ConstructorRentalFlowViewModel.fetchObjectStations(objectId: Long) {
    val nrn = coroutineScope {
        async(Dispatchers.IO) {
            useCase.loadStationsByObjectId(objectId)
        }.await()
    }
    if (nrn.isSuccess()) {
        // On success the data is cast to StationsData, and any other type here throws
        // ClassCastException.
        rentalObjectsManager.handleObjectStationsSuccessResponse(nrn.data as StationsData)
    }
}
