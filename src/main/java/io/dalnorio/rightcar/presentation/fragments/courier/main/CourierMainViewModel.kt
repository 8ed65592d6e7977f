/*
 * Runs the courier main screen. It loads the courier's personal objects on the IO dispatcher and
 * folds the first one into a StateFlow UI state through stateUseCase. It also fires one-shot
 * events for navigation. While the fragment is resumed, a ticker reloads the objects every 30
 * seconds. Each successful load stops the old buy-timer countdown and may start a new one. Failed
 * requests are reported with a key, and the callback registered in init lets the error manager
 * retry the load.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.main

import androidx.lifecycle.viewModelScope

import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.ui_states.CourierMainUiState

import java.util.concurrent.TimeUnit

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class CourierMainViewModel(
    private val useCase: CourierMainUseCase,
    internal val stateUseCase: CourierMainUIStateUseCase
) : BaseViewModel() {

    /**
     * The getter hands out this same mutable flow, so callers can also write the state.
     */
    private val _courierMainSimUiState = MutableStateFlow(CourierMainUiState())
    val courierMainSimUiState: MutableStateFlow<CourierMainUiState>
        get() = _courierMainSimUiState

    /**
     * Carries the object id and its number. Handlers post only while the value is null, so a
     * pending event is never replaced.
     */
    private val _startEditNumberScreenEvent = SingleLiveEvent<Pair<String, String>>()
    val startEditNumberScreenEvent: SingleLiveEvent<Pair<String, String>>
        get() = _startEditNumberScreenEvent

    /**
     * Carries the object id and the id of its active subscription.
     */
    private val _startChangeVehicleScreenEvent = SingleLiveEvent<Pair<String, Long>>()
    val startChangeVehicleScreenEvent: SingleLiveEvent<Pair<String, Long>>
        get() = _startChangeVehicleScreenEvent

    private val _showSubscriptionBuyTimeOutDialogEvent = SingleLiveEvent<Boolean>()
    val showSubscriptionBuyTimeOutDialogEvent: SingleLiveEvent<Boolean>
        get() = _showSubscriptionBuyTimeOutDialogEvent

    private val _showMapScreenEvent = SingleLiveEvent<CourierObjectsInner>()
    val showMapScreenEvent: SingleLiveEvent<CourierObjectsInner>
        get() = _showMapScreenEvent

    /**
     * Holds every item from the last successful load, or null until one succeeds. The map screen
     * sends an empty list in that case.
     */
    private var lastPersonalObjects: List<CourierObjectInfo>? = null
    /**
     * Non-null only between startCountdown and stopBuyTimerCountdown.
     */
    private var countdownBuyTimerJob: Job? = null
    /**
     * Non-null only between resume and pause.
     */
    private var tickerChannelForInfoRequest: ReceiveChannel<Unit>? = null

    init {
        // Errors reported under CALLBACK_KEY can re-run the load through this callback.
        // NO_CALLBACK_KEY has no entry here.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                CALLBACK_KEY to {
                    loadCourierObjects()
                }
            )
        )

        // Seeds the state with the courier id stored in prefs before any object is loaded.
        launchAtViewModelScope {
            _courierMainSimUiState.update { state ->
                stateUseCase.updateCourierId(
                    state,
                    useCase.getCourierIDFromPrefs()
                )
            }
        }
    }

    fun clearStartEditNumberScreenEvent() {
        _startEditNumberScreenEvent.call()
    }

    fun clearStartChangeVehicleScreenEvent() {
        _startChangeVehicleScreenEvent.call()
    }

    fun clearShowSubscriptionBuyTimeOutDialogEvent() {
        _showSubscriptionBuyTimeOutDialogEvent.call()
    }

    fun handleOnResumeFragment() {
        startTimerInfoUpdates()
    }

    fun handleOnPauseFragment() {
        stopTimerInfoUpdates()
    }

    fun handleChangeVehicleAction() {
        // Nothing is posted unless the object, its id and its active subscription id are all
        // present.
        courierMainSimUiState.value.objectInfo?.let { objectInfo ->
            objectInfo.objectId?.let { id ->
                objectInfo.activeSubscription?.id?.let { subscriptionId ->
                    if (_startChangeVehicleScreenEvent.value == null) {
                        _startChangeVehicleScreenEvent.postValue(Pair(id, subscriptionId))
                    }
                }
            }
        }
    }

    fun handleChangeNumberAction() {
        courierMainSimUiState.value.objectInfo?.let { courierObjectInfo ->
            courierObjectInfo.objectId?.let { objectId ->
                val objectNumber = courierObjectInfo.number
                if (_startEditNumberScreenEvent.value == null) {
                    // A missing number is passed to the edit screen as an empty string.
                    _startEditNumberScreenEvent.postValue(Pair(objectId, objectNumber ?: ""))
                }
            }
        }
    }

    fun handleDeleteAction() {
        courierMainSimUiState.value.objectInfo?.let { courierObjectInfo ->
            courierObjectInfo.objectId?.let { objectId ->
                launchAtViewModelScope {
                    // On success the dialog stays up until the reload clears it. On failure it is
                    // cleared below.
                    showProgressDialog()
                    async(Dispatchers.IO) {
                        useCase.deleteCourierPersonalObject(objectId)
                    }.await().also { result ->
                        when(result.isSuccess) {
                            true -> {
                                loadCourierObjects()
                            }
                            false -> {
                                clearProgressDialog()
                                // The error carries CALLBACK_KEY, so a retry runs the reload
                                // rather than the delete.
                                addNewRequestError(result.failure, CALLBACK_KEY)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadCourierObjects() {
        launchAtViewModelScope {
            showProgressBarLoader()

            val nrnResult = async(Dispatchers.IO) {
                useCase.loadCourierPersonalObjects()
            }.await()

            // Both loaders are hidden before the result is checked, so they close on success and
            // on failure. Clearing the dialog here also closes the one left open by a delete or a
            // command.
            clearProgressBarLoader()
            clearProgressDialog()

            if(nrnResult.isSuccess) {
                // Only the first item drives the screen. It is null when there is no data.
                val courierObjectInfo = nrnResult.data?.firstItemOrNull

                _courierMainSimUiState.update { state ->
                    stateUseCase.updateViewWithObjectInfo(state, courierObjectInfo)
                }

                // Recomputed on every successful load, and the previous countdown is stopped
                // first.
                handleBuyTimerData(courierObjectInfo?.subscriptionBuyTimer?.stopAt)

                lastPersonalObjects = nrnResult.data?.allItems
            } else {
                // On failure the previous state and lastPersonalObjects are kept.
                addNewRequestError(nrnResult.failure, CALLBACK_KEY)
            }
        }
    }

    fun handleUpdateObjects() {
        loadCourierObjects()
    }

    fun sendCommandToPersonalObject(command: Command) {
        courierMainSimUiState.value.objectInfo?.let { courierObjectInfo ->
            courierObjectInfo.objectId?.let { objectId ->
                command.command?.let { cmdName ->

                    launchAtViewModelScope {

                        showProgressDialog()

                        async(Dispatchers.IO) {
                            useCase.sendCommandToCourierPersonalObject(objectId, cmdName)
                        }.await().also { result ->
                            when(result.isSuccess) {
                                true -> {
                                    //do nothing
                                }
                                false -> {
                                    // The error uses a key with no registered callback, so a
                                    // failed command is not retried.
                                    addNewRequestError(result.failure, NO_CALLBACK_KEY)
                                }
                            }
                        }

                        // Runs after the result in both cases.
                        clearProgressDialog()
                    }
                }
            }
        }
    }

    fun handleShowMapScreenAction() {
        // Before any successful load, the event carries an empty list. It is posted only when it
        // differs from the current value.
        val data = CourierObjectsInner(lastPersonalObjects ?: emptyList())
        if (_showMapScreenEvent.value != data) {
            _showMapScreenEvent.postValue(data)
        }
    }

    fun clearShowMapScreenEvent() {
        _showMapScreenEvent.call()
    }

    /**
     * Suppose stopAt lies 90 seconds ahead: the result is 90 and a countdown starts. A blank, null
     * or past value, or a null result, leaves no countdown running.
     */
    private fun handleBuyTimerData(timerStopAt: String?) {
        stopBuyTimerCountdown()

        if(!timerStopAt.isNullOrBlank()) {
            TimeExtensions.getLeftSecondsFromNowToISO(timerStopAt)
                ?.let { seconds ->
                    if (seconds > 0) {
                        startCountdown(seconds)
                    }
                }
        }
    }

    private fun startCountdown(seconds: Long) {
        // Cancels any countdown still running so that two never run at once.
        countdownBuyTimerJob?.cancel()

        countdownBuyTimerJob = viewModelScope.launch {
            runBuyTimerCountdown(seconds, this@CourierMainViewModel)
        }
    }

    private fun stopBuyTimerCountdown() {
        // The timer in the state is reset only when a countdown job existed.
        countdownBuyTimerJob?.let { job ->
            job.cancel()
            countdownBuyTimerJob = null

            _courierMainSimUiState.update { state ->
                stateUseCase.updateViewWithSubscriptionBuyTimer(state, null)
            }
        }
    }

    private fun stopTimerInfoUpdates() {
        // Cancelling the channel ends the for loop in the consuming coroutine.
        tickerChannelForInfoRequest?.cancel()
        tickerChannelForInfoRequest = null
    }

    private fun startTimerInfoUpdates(
        initialDelayInSeconds: Long = 0L,
    ) {
        // Stopping first means repeated resumes never leave two tickers, so the null check below
        // always passes.
        stopTimerInfoUpdates()

        if (tickerChannelForInfoRequest == null) {
            // The ticker is set to 30000 ms between ticks, with an initial delay of 0 ms by
            // default. The first tick therefore comes at once and loads on resume, then every 30
            // seconds after that.
            tickerChannelForInfoRequest =
                ticker(
                    30.seconds.inWholeMilliseconds,
                    TimeUnit.SECONDS.toMillis(initialDelayInSeconds)
                )
        }

        launchAtViewModelScope {
            tickerChannelForInfoRequest?.let { channel ->
                for(event in channel) {
                    Timber.e("tickerChannel $tickerChannelForInfoRequest = $event")

                    loadCourierObjects()
                }
            }
        }
    }

    companion object {
        /**
         * This key matches the retry callback registered in init. The other key has no callback.
         */
        private const val CALLBACK_KEY = "courier_objects"
        private const val NO_CALLBACK_KEY = "no_handled"
    }
}
