/*
 * Builds backend URLs from the build configuration and turns any throwable from a network call
 * into a NetworkResultNew carrying a Failure. The two bounded wrappers only narrow the payload
 * type and hand off to failureFromThrowable. In lazy mode it wraps the error as it is; otherwise
 * it sorts it by type into timeout, no-connection, server, HTTP error-body, conversion or
 * app-defined failures. For HTTP errors other than 500 it parses the error body with Gson through
 * convertErrorBody. Every branch passes the supplied data through unchanged next to the failure.
 */
@file:JvmName("ApiUtilsKt")

package io.dalnorio.rightcar.data.repositories.remote

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.dalnorio.rightcar.data.repositories.remote.rest.ErrorResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.Failure
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.error.Reasons
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.exceptions.InnerAppException
import io.dalnorio.rightcar.utils.exceptions.ResponseFailException
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import timber.log.Timber

fun getBaseUrl(): String = BuildConfigUtils.getBaseUrl()

/**
 * The version path is appended directly to the base URL with no separator, and ApiUtils parses
 * this string with java.net.URL to take its protocol and host.
 */
internal fun getFullUrlV1(): String = "${BuildConfigUtils.getBaseUrl()}api/v1/"

/**
 * Exists only to bound the payload type to Message, and its result is the same as calling
 * failureFromThrowable with the same arguments; the variant below does the same for MessageNew.
 */
fun <T : Message> failureFromThrowableOld(
    throwable: Throwable?,
    isLazyFailure: Boolean = false,
    dataForResult: T? = null,
    outsideReason: Reasons? = null
): NetworkResultNew<T> {
    return failureFromThrowable(throwable, isLazyFailure, dataForResult, outsideReason)
}

fun <T : MessageNew> failureFromThrowableAnother(
    throwable: Throwable?,
    isLazyFailure: Boolean = false,
    dataForResult: T? = null,
    outsideReason: Reasons? = null
): NetworkResultNew<T> = failureFromThrowable(throwable, isLazyFailure, dataForResult, outsideReason)

fun <T> failureFromThrowable(
    throwable: Throwable?,
    isLazyFailure: Boolean = false,
    dataForResult: T? = null,
    outsideReason: Reasons? = null
): NetworkResultNew<T> {
    // Lazy mode skips both classification and crash reporting: only the throwable and the outside
    // reason are stored, and the other Failure fields keep their defaults.
    if (isLazyFailure) {
        return NetworkResultNew(
            dataForResult,
            Failure(exClass = throwable, reason = outsideReason)
        )
    }
    // Branch order matters here. SocketTimeoutException is a subclass of IOException, so it has to
    // be tested first or every timeout would be reported as no internet.
    when (throwable) {
        null -> return NetworkResultNew(
            dataForResult,
            Failure(exClass = throwable, reason = outsideReason)
        )
        is SocketTimeoutException -> {
            return NetworkResultNew(
                dataForResult,
                Failure(isNoInternetException = false, exClass = throwable, isTimeoutError = true, reason = outsideReason)
            )
        }
        is IOException -> return NetworkResultNew(
            dataForResult,
            Failure(isNoInternetException = true, exClass = throwable, reason = outsideReason)
        )
        is HttpException -> {
            // A 500 response is not parsed. It is reported as a non-fatal and returned as a server
            // failure, and unlike the other branches it does not attach the outside reason.
            if (throwable.code() == 500) {
                CrashlyticsUtils.sendThrowableNonFatal("errorResponse 500 when $throwable")
                return NetworkResultNew(
                    dataForResult,
                    Failure(isServerException = true, exClass = throwable)
                )
            }
            // Any other status, for example 400 or 404, goes through convertErrorBody. A parsed
            // body fills in the code, status, message and name, and the raw error body is kept as
            // well.
            val errorResponse = convertErrorBody(throwable)
            return if (errorResponse != null) {
                NetworkResultNew(
                    dataForResult, Failure(
                        isNoInternetException = false,
                        exCode = errorResponse.code,
                        exStatus = errorResponse.status,
                        httpErrorBody = throwable.response()?.errorBody(),
                        exMessage = errorResponse.message,
                        exName = errorResponse.name,
                        exClass = throwable,
                        reason = outsideReason
                    )
                )
            } else {
                // A missing body or one that is not valid JSON ends up here and is reported before
                // falling back to a generic failure.
                CrashlyticsUtils.sendThrowableNonFatal("errorResponse is null when $throwable")
                NetworkResultNew(
                    dataForResult, Failure(exClass = throwable, reason = outsideReason)
                )
            }
        }
        is JsonSyntaxException -> {
            // A malformed payload is flagged as a conversion error, with message and name set to
            // empty strings.
            CrashlyticsUtils.sendThrowableNonFatal(throwable)
            return NetworkResultNew(
                dataForResult,
                Failure(exClass = throwable, isConvertError = true, exMessage = "", exName = "", reason = outsideReason)
            )
        }
        is ResponseFailException -> {
            // ResponseFailException and InnerAppException are mapped the same way, copying their
            // own code and message into the failure.
            return NetworkResultNew(
                dataForResult,
                Failure(exClass = throwable, exCode = throwable.code, exMessage = throwable.message, reason = outsideReason)
            )
        }
        is InnerAppException -> {
            return NetworkResultNew(
                dataForResult,
                Failure(exClass = throwable, exCode = throwable.code, exMessage = throwable.message, reason = outsideReason)
            )
        }
        else -> return NetworkResultNew(
            dataForResult,
            Failure(exClass = throwable, reason = outsideReason)
        )
    }
}

/**
 * The !! turns a missing response, body or stream, or a null Gson result, into a
 * NullPointerException. The catch turns that, like any parse error, into a logged null, so callers
 * see either a parsed ErrorResponse or null.
 */
private fun convertErrorBody(throwable: HttpException): ErrorResponse? {
    return try {
        throwable.response()?.errorBody()?.charStream()?.let { Gson().fromJson(it, ErrorResponse::class.java) }!!
    } catch (exception: Exception) {
        Timber.e("convertErrorBody exception = $exception")
        null
    }
}
