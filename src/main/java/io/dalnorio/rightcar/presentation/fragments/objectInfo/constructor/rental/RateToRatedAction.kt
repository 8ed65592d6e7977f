/*
 * Runs the rate-to-rated request and turns its outcome into screen effects. The progress dialog is
 * cleared on both outcomes. Success then raises an update event; failure is reported as a request
 * error.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class RateToRatedAction(
    private val model: ConstructorRentalObjectInfoViewModel,
    private val objectId: Long
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The loader runs on the IO dispatcher in the caller's scope, and await suspends until it
        // finishes, so the branches below always see its result.
        val nrn = scope.async(Dispatchers.IO) {
            RateToRatedLoader(model, objectId)()
        }.await()
        if (nrn.isSuccess) {
            model.clearProgressDialog()
            model.stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.StartUpdateCommonObjectsState(
                    true
                )
            )
        } else {
            model.clearProgressDialog()
            model.addNewRequestError(nrn.failure, "no_handled")
        }
    }
}
