/*
 * Starts a rental from the instructions screen. startRent chooses a gateway transition by
 * isRatedStateEnabled and runs it behind a progress dialog. It sends an analytics event with the
 * outcome, then either posts onMapReturnIntent or records a request error under a key that init
 * maps back to startRent. It also stores whether to hide these instructions.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_start.instructions

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RentStartInstructionsViewModel(
    private val objectInfo: ObjectInfo,
    private val isRatedStateEnabled: Boolean,
    val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences
) : BaseViewModel() {

    /**
     * Both error keys map to startRent, which reads isRatedStateEnabled again, so it repeats the
     * transition this instance is set up for.
     */
    init {
        getNetworkErrorResultsManager().updateRequestCallbacks(
            mapOf(
                "reserved_to_rated" to { startRent() },
                "reserved_to_taken" to { startRent() }
            )
        )
    }

    /**
     * Only the two success branches post true here; clearOnMapReturnIntent calls call() on it.
     */
    private val _onMapReturnIntent = SingleLiveEvent<Boolean>()
    val onMapReturnIntent: SingleLiveEvent<Boolean>
        get() = _onMapReturnIntent

    fun clearOnMapReturnIntent() {
        _onMapReturnIntent.call()
    }

    /**
     * true selects reserved-to-rated and false selects reserved-to-taken.
     */
    fun startRent() {
        val objectId = objectInfo.objectId

        if (isRatedStateEnabled) {
            startReservedToRated(objectId)
        } else {
            startReservedToTaken(objectId)
        }
    }

    private fun startReservedToTaken(objectId: Long) {
        // The dialog is cleared at the end of the coroutine on both success and failure.
        showProgressDialog()
        launchAtViewModelScope {
            // The gateway call runs on Dispatchers.IO, and the coroutine suspends until it
            // returns.
            val nrn: NetworkResultNew<*> =
                async(Dispatchers.IO) { gatewayNew.reservedToTaken(objectId) }.await()
            // The event is sent for every outcome, with the success flag and the failure message,
            // before the result is checked.
            startSendingAnalyticsCustomEvent(
                FlowSharingRentalAnalyticsEvent.generateReservedToTakenRequestExecuteEvent(
                    FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing(),
                    nrn.isSuccess(),
                    nrn.getExceptionMessageForAnalytics(),
                    "instructions_screen"
                )
            )
            if (nrn.isSuccess()) {

                // Skips posting while the event already holds true.
                if (_onMapReturnIntent.value != true)
                    _onMapReturnIntent.postValue(true)
            } else {
                // The key matches the one registered in init, which ties this failure to the
                // startRent callback.
                addNewRequestError(nrn.getFailure(), "reserved_to_taken")
            }
            clearProgressDialog()
        }
    }

    /**
     * Same steps as startReservedToTaken, but with the rated transition, its analytics event and
     * the "reserved_to_rated" key.
     */
    private fun startReservedToRated(objectId: Long) {
        showProgressDialog()
        launchAtViewModelScope {
            val nrn: NetworkResultNew<*> =
                async(Dispatchers.IO) { gatewayNew.reservedToRated(objectId) }.await()
            startSendingAnalyticsCustomEvent(
                FlowSharingRentalAnalyticsEvent.generateReservedToRatedRequestExecuteEvent(
                    FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing(),
                    nrn.isSuccess(),
                    nrn.getExceptionMessageForAnalytics(),
                    "instructions_screen"
                )
            )
            if (nrn.isSuccess()) {
                if (_onMapReturnIntent.value != true)
                    _onMapReturnIntent.postValue(true)
            } else {
                addNewRequestError(nrn.getFailure(), "reserved_to_rated")
            }
            clearProgressDialog()
        }
    }

    /**
     * Saves the choice through UserPreferences in a coroutine and returns nothing.
     */
    fun updateInstructionHideSettings(isHideInstructions: Boolean) {
        launchAtViewModelScope {
            userPreferences.updateIsKickSharingInstructionsStartRentHiddenState(
                isHideInstructions
            )
        }
    }
}
