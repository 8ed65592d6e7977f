package io.dalnorio.rightcar.domain.models.inner

/**
 * The result of a token request to an outside service (push token, reCAPTCHA, attestation): the
 * token, or the text of the error that prevented it. The server receives whichever is set.
 */
data class ResultTokenWithErrorData(
    val resultToken: String? = null,
    val errorMessage: String? = null
)
