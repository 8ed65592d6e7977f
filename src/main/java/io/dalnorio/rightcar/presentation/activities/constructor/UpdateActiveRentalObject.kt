/*
 * Saves a new active rental object id on the IO dispatcher.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ConstructorRentalFlowViewModel.updateActiveRentalObject(objectId: Long) {
    // coroutineScope keeps the caller suspended until the launched write completes.
    coroutineScope {
        launch(Dispatchers.IO) { useCase.updateActiveRentalObjectId(objectId) }
    }
}
