package io.dalnorio.rightcar.data.repositories.remote

import android.content.Context

import io.dalnorio.rightcar.data.repositories.remote.rest.Failure

/**
 * Older error wrapper, kept for paging load states and one-off screen errors: built from a
 * Throwable (or a Failure) and read by the error views and snackbars.
 */
class NetworkResult<T>(
    val data: T? = null,
    val failure: Failure? = null,
) {

    /**
     * Paging errors are shown in the list footer, so they are classified lazily: no crash report.
     */
    constructor(throwable: Throwable?) : this(
        data = null,
        failure = failureFromThrowable<T>(throwable, isLazyFailure = true).failure
    )

    val isSuccess: Boolean
        get() = failure == null

    val isTokenInvalidate: Boolean
        get() = failure?.isTokenInvalidate == true

    /**
     * Title and text for a paging footer. The title is the server's error name, if any; the text
     * is the error message, or the throwable's message.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getExceptionMessageForPaging(context: Context): Pair<String?, String> {
        val title = failure?.exName?.takeIf { it.isNotBlank() }
        val message = failure?.errorMessageText.orEmpty()
        return title to message
    }
}
