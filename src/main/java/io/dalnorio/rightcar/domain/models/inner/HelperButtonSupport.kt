package io.dalnorio.rightcar.domain.models.inner

/**
 * Opens the support screen for the object.
 */
data class HelperButtonSupport(
    private val tag: String = "support",
    val objectId: Long,
) : HelperButtonDataSealed()
