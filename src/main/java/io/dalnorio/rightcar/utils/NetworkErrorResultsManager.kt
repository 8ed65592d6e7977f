package io.dalnorio.rightcar.utils

import io.dalnorio.rightcar.data.repositories.remote.rest.Failure
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent

/**
 * Keeps the failed requests of a view model by tag, exposes the latest one to the screen, and
 * reruns a request through the callback registered for its tag.
 */
class NetworkErrorResultsManager {

    private val errors = linkedMapOf<String, Failure>()
    private var requestCallbacks: Map<String, () -> Unit> = emptyMap()
    private val currentLoadingError = SingleLiveEvent<RequestErrorData?>()

    fun updateRequestCallbacks(requestCallbacks: Map<String, () -> Unit>) {
        this.requestCallbacks = requestCallbacks
    }

    fun getCurrentLoadingError(): SingleLiveEvent<RequestErrorData?> = currentLoadingError

    /**
     * A null failure is not an error and is ignored.
     */
    fun addError(failure: Failure?, requestTag: String) {
        failure ?: return
        errors[requestTag] = failure
        currentLoadingError.postValue(RequestErrorData(requestTag, failure))
    }

    /**
     * Drops the error of this tag; the next stored error, if any, becomes the current one.
     */
    fun clearError(requestTag: String) {
        errors.remove(requestTag)
        val next = errors.entries.lastOrNull()
        currentLoadingError.postValue(next?.let { RequestErrorData(it.key, it.value) })
    }

    /**
     * Clears the error and reruns the request registered under the tag, if any.
     */
    fun startCallback(requestTag: String) {
        clearError(requestTag)
        requestCallbacks[requestTag]?.invoke()
    }

    data class RequestErrorData(
        val requestTag: String,
        val failure: Failure,
    ) {
        @get:JvmName("failureAsNetworkResultProperty")
        val failureAsNetworkResult: NetworkResultNew<Any>
            get() = NetworkResultNew(data = null, failure = failure)

        fun getFailureAsNetworkResult(): NetworkResultNew<Any> = failureAsNetworkResult
    }
}
