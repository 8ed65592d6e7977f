/*
 * Base ViewModel that gives screens shared progress and analytics LiveData, coroutine and Rx
 * lifetimes, a repeating timer and request-error handling keyed by tag. State changes go through
 * postValue, so subclasses may set them from any thread, and screens observe the read-only
 * properties. Work runs either in viewModelScope, where uncaught exceptions are only printed, or
 * in an IO scope owned by this class. onCleared ends every one of these lifetimes together.
 */
package io.dalnorio.rightcar.presentation.base

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.rest.Failure
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.NetworkErrorResultsManager
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

@Suppress("unused")
open class BaseViewModel : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others; this scope lives until
     * onCleared cancels it.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    protected val networkErrorResultsManager = NetworkErrorResultsManager()
    /**
     * A null value means no dialog, which is what isLoadingNow checks.
     */
    private val _progressDialogText: MutableLiveData<MessageInner?> = MutableLiveData()
    val progressDialogText: LiveData<MessageInner?> get() = _progressDialogText
    /**
     * Clearing posts null rather than false, so observers see either true or null.
     */
    private val _progressBarLoader = MutableLiveData<Boolean?>()
    val progressBarLoader get() = _progressBarLoader
    private val _sendAnalyticsCustomEvent: SingleLiveEvent<AnalyticEvent?> = SingleLiveEvent()
    val sendAnalyticsCustomEvent get() = _sendAnalyticsCustomEvent
    /**
     * This is non-null only between startFirstTimerForUpdate and stopFirstTimerForUpdate.
     */
    private var tickerChannelFirstTimer: ReceiveChannel<Unit>? = null
    private val errorCoroutineHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    private val compositeDisposable = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable?) {
        // The argument must be non-null, or this throws NullPointerException.
        compositeDisposable.add(disposable!!)
    }

    fun launchAtViewModelScope(block: suspend CoroutineScope.() -> Unit) {
        // Exceptions from block go to errorCoroutineHandler, which prints them instead of crashing
        // the app.
        viewModelScope.launch(errorCoroutineHandler) {
            block()
        }
    }

    protected fun initBackgroundObserverIO(block: suspend CoroutineScope.() -> Unit) {
        backgroundScope.launch {
            block()
        }
    }

    protected fun showProgressDialog(
        textMessage: String? = null,
        @StringRes resStringMessage: Int? = R.string.message_please_waiting,
    ) {
        // With the default resource this branch is reached only when a caller passes null for it
        // and no text, so nothing is shown and a non-fatal report is sent.
        if (textMessage.isNullOrEmpty() && resStringMessage == null) {
            CrashlyticsUtils.sendThrowableNonFatal(
                "showProgressBarDialog textMessage= $textMessage, resStringMessage = $resStringMessage"
            )
        } else {
            _progressDialogText.postValue(MessageInner(textMessage, resStringMessage))
        }
    }

    fun clearProgressDialog() {
        _progressDialogText.postValue(null)
    }

    protected fun showProgressBarLoader() {
        _progressBarLoader.postValue(true)
    }

    protected fun clearProgressBarLoader() {
        _progressBarLoader.postValue(null)
    }

    fun startSendingAnalyticsCustomEvent(customEvent: AnalyticEvent) {
        _sendAnalyticsCustomEvent.postValue(customEvent)
    }

    fun clearSendAnalyticsCustomEvent() {
        _sendAnalyticsCustomEvent.postValue(null)
    }

    /**
     * This reads the current value, which may not yet include a postValue still queued for the
     * main thread.
     */
    protected fun isLoadingNow(): Boolean = _progressDialogText.value != null

    fun getCurrentRequestError(): SingleLiveEvent<NetworkErrorResultsManager.RequestErrorData?> {
        return networkErrorResultsManager.getCurrentLoadingError()
    }

    // Property form of getCurrentRequestError, as most screens read it.
    @get:JvmName("currentRequestErrorProperty")
    val currentRequestError: SingleLiveEvent<NetworkErrorResultsManager.RequestErrorData?> get() = getCurrentRequestError()

    // Call forms some subclasses use for networkErrorResultsManager and clearProgressDialog.
    @JvmName("networkErrorResultsManagerOf")
    protected fun getNetworkErrorResultsManager(): NetworkErrorResultsManager = networkErrorResultsManager

    protected fun hideProgressDialog() = clearProgressDialog()

    /**
     * Errors are stored and looked up per requestTag, so parallel requests do not overwrite each
     * other.
     */
    fun addNewRequestError(failure: Failure?, requestTag: String) {
        networkErrorResultsManager.addError(failure, requestTag)
    }

    fun applyRequestErrorCallback(requestTag: String) {
        networkErrorResultsManager.startCallback(requestTag)
    }

    fun clearCurrentError(requestTag: String) {
        networkErrorResultsManager.clearError(requestTag)
    }

    @Suppress("unused")
    protected fun localLogout(repository: Repository) {
        launchAtViewModelScope {
            repository.deleteProfileAndToken()
        }
    }

    protected fun startFirstTimerForUpdate(
        initialDelayInSeconds: Long = 30,
        timerDelayInSeconds: Long = 30,
        action: () -> Unit,
    ) {
        // Any earlier timer is cancelled and nulled first, so only one runs, and the check below
        // always creates a fresh ticker.
        stopFirstTimerForUpdate()
        if (tickerChannelFirstTimer == null) {
            // With the defaults, action first runs after 30 s (30,000 ms) and then every 30 s.
            tickerChannelFirstTimer = ticker(
                delayMillis = TimeUnit.SECONDS.toMillis(timerDelayInSeconds),
                initialDelayMillis = TimeUnit.SECONDS.toMillis(initialDelayInSeconds)
            )
        }
        launchAtViewModelScope {
            // The loop ends when stopFirstTimerForUpdate cancels the channel or viewModelScope is
            // cancelled, and action runs on the main dispatcher.
            tickerChannelFirstTimer?.let { channel -> for (element in channel) action() }
        }
    }

    protected fun isTimerActiveNow(): Boolean = tickerChannelFirstTimer != null

    protected fun stopFirstTimerForUpdate() {
        tickerChannelFirstTimer?.cancel()
        tickerChannelFirstTimer = null
    }

    override fun onCleared() {
        // Rx subscriptions are disposed, then the IO scope is cancelled, then the ticker is
        // stopped, so no subclass work keeps running after the ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
        backgroundScope.cancel()
        stopFirstTimerForUpdate()
    }
}
