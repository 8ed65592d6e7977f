package io.dalnorio.rightcar.utils.exceptions

/**
 * An error found by the app itself (not by the server), carrying the text to show the user.
 */
class InnerAppException(
    override val message: String,
    val code: Int? = null,
) : Exception(message)
