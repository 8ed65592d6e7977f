package io.dalnorio.rightcar.utils.exceptions

/**
 * A reply the server marked as failed in its body, with the server's code and message.
 */
class ResponseFailException(
    override val message: String?,
    val code: Int? = null,
) : Exception(message)
