package io.dalnorio.rightcar.presentation.base

import android.content.Context

import io.dalnorio.rightcar.data.repositories.remote.failureFromThrowable
import io.dalnorio.rightcar.data.repositories.remote.failureFromThrowableAnother
import io.dalnorio.rightcar.data.repositories.remote.failureFromThrowableOld
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Base of the remote gateways: runs one Api call and wraps its reply, or the exception it threw,
 * into a NetworkResultNew. An empty reply (a null body) is a success without data. Cancellation is
 * never wrapped, so a cancelled caller stays cancelled.
 */
abstract class BaseRepository(protected val context: Context) {

    /**
     * isLazyFailure is passed on to failureFromThrowable: paged lists use it, so their errors are
     * not classified or reported (the list footer shows them).
     */
    protected suspend fun <T> safeApiCallNew(
        isLazyFailure: Boolean = false,
        apiCall: suspend () -> T?
    ): NetworkResultNew<T> {
        return try {
            NetworkResultNew(apiCall())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            failureFromThrowable(e, isLazyFailure)
        }
    }

    /**
     * Same as safeApiCallNew, for calls answering MessageNew.
     */
    protected suspend fun <T : MessageNew> safeApiCall(
        isLazyFailure: Boolean = false,
        apiCall: suspend () -> T?
    ): NetworkResultNew<T> {
        return try {
            NetworkResultNew(apiCall())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            failureFromThrowableAnother(e, isLazyFailure)
        }
    }

    /**
     * For calls answering the older Message. isIoDispatcher runs the call on Dispatchers.IO;
     * isLogFailure writes the failure to the log.
     */
    protected suspend fun <T : Message> safeApiCallOld(
        isLazyFailure: Boolean = false,
        isIoDispatcher: Boolean = false,
        isLogFailure: Boolean = false,
        apiCall: suspend () -> T?
    ): NetworkResultNew<T> {
        return try {
            val data = if (isIoDispatcher) withContext(Dispatchers.IO) { apiCall() } else apiCall()
            NetworkResultNew(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (isLogFailure) Timber.e(e, "safeApiCallOld failure")
            failureFromThrowableOld(e, isLazyFailure)
        }
    }
}
