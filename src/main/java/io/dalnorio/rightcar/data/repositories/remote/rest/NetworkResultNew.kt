package io.dalnorio.rightcar.data.repositories.remote.rest

/**
 * Result of a remote call: data on success, failure otherwise. A failed call may still carry data
 * the caller passed to failureFromThrowable. Success means there is no failure.
 */
data class NetworkResultNew<T>(
    val data: T? = null,
    @get:JvmName("failureValue")
    val failure: Failure? = null,
) {

    @get:JvmName("isSuccessProperty")
    val isSuccess: Boolean
        get() = failure == null

    fun isSuccess(): Boolean = isSuccess

    fun getFailure(): Failure? = failure

    @get:JvmName("isTokenInvalidateProperty")
    val isTokenInvalidate: Boolean
        get() = failure?.isTokenInvalidate == true

    fun isTokenInvalidate(): Boolean = isTokenInvalidate

    val isBookingStateInvalid: Boolean
        get() = failure?.isBookingStateInvalid == true

    /**
     * 422 (the server's validation status) means the rent was refused as sent.
     */
    fun isRentInvalidate(): Boolean = failure?.httpStatus == HTTP_UNPROCESSABLE_ENTITY

    /**
     * Short text for analytics events: null on success.
     */
    fun getExceptionMessageForAnalytics(): String? = failure?.let {
        it.exMessage?.takeIf { message -> message.isNotBlank() }
            ?: it.exClass?.javaClass?.simpleName
    }

    @get:JvmName("exceptionMessageForAnalyticsProperty")
    val exceptionMessageForAnalytics: String?
        get() = getExceptionMessageForAnalytics()

    companion object {
        private const val HTTP_UNPROCESSABLE_ENTITY = 422
    }
}
