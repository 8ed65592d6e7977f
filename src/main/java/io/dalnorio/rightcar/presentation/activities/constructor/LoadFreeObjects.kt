package io.dalnorio.rightcar.presentation.activities.constructor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the free objects of the current flow and hands the markers to the manager, which goes on
 * with geofences and stations. A failure is reported under "free_objects", whose retry restarts
 * the updates.
 */
suspend fun ConstructorRentalFlowViewModel.fetchFreeObjects() {
    val nrn = coroutineScope { async(Dispatchers.IO) { useCase.loadFreeObjects() }.await() }
    if (nrn.isSuccess()) {
        rentalObjectsManager.handleFreeObjectsSuccessResponse(nrn.data?.freeMarkers ?: emptyList())
    } else {
        addNewRequestError(nrn.failure, "free_objects")
    }
}
