package io.dalnorio.rightcar.domain.entities.setup

/**
 * The captcha site key and whether app attestation is allowed at sign-up.
 */
data class SetupAttestationCaptcha(
    val siteKey: String,
    val attestationAllow: Boolean
)
