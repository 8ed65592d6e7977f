package io.dalnorio.rightcar.data.repositories.remote.rest

import io.dalnorio.rightcar.domain.models.error.Reasons

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Describes why a remote call failed. Built by failureFromThrowable; every field has a default, so
 * each branch names only what it knows.
 */
data class Failure(
    val isNoInternetException: Boolean = false,
    val isServerException: Boolean = false,
    val isTimeoutError: Boolean = false,
    val isConvertError: Boolean = false,
    val exCode: Int? = null,
    val exStatus: Int? = null,
    val httpErrorBody: ResponseBody? = null,
    val exMessage: String? = null,
    val exName: String? = null,
    val exClass: Throwable? = null,
    val reason: Reasons? = null,
) {

    /**
     * The HTTP status: the one the server wrote into the error body, else the one of the reply.
     */
    val httpStatus: Int?
        get() = exStatus ?: (exClass as? HttpException)?.code()

    /**
     * 401 means the stored token is no longer accepted, so the caller has to log out.
     */
    @get:JvmName("isTokenInvalidateProperty")
    val isTokenInvalidate: Boolean
        get() = httpStatus == HTTP_UNAUTHORIZED

    fun isTokenInvalidate(): Boolean = isTokenInvalidate

    /**
     * 409 means the booking has moved to another state meanwhile, so the action no longer applies.
     */
    val isBookingStateInvalid: Boolean
        get() = httpStatus == HTTP_CONFLICT

    val reasons: Reasons?
        get() = reason

    /**
     * The text to show the user: the server's message, else the throwable's.
     */
    val errorMessageText: String?
        get() = exMessage?.takeIf { it.isNotBlank() } ?: exClass?.localizedMessage

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_CONFLICT = 409
    }
}
