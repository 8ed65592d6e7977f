package io.dalnorio.rightcar.domain.models.inner

/**
 * Result of getting a token from a Google service (push, captcha, attestation): the token, or
 * the error text when none was got.
 */
data class ResultTokenWithErrorData(
    val resultToken: String? = null,
    val errorMessage: String? = null
)
