/*
 * Loads personal objects on the IO dispatcher, then clears the progress dialog whatever the
 * outcome. A failure is recorded under the "personal_objects" key, and a success goes to the
 * manager with the active object id.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ConstructorRentalFlowViewModel.fetchPersonalObjects() {
    // Because async is awaited inside coroutineScope, the caller suspends until the load finishes.
    val nrn = coroutineScope { async(Dispatchers.IO) { useCase.loadPersonalObjects() }.await() }
    if (!nrn.isSuccess()) {
        clearProgressDialog()
        addNewRequestError(nrn.failure, "personal_objects")
    } else {
        clearProgressDialog()
        // The active id is read after the load, on the caller's dispatcher rather than IO.
        val activeRentalObjectId = useCase.getActiveRentalObjectId()
        rentalObjectsManager.handlePersonalObjectsSuccessResponse(nrn.data as ObjectsMyInfoData, activeRentalObjectId)
    }
}
