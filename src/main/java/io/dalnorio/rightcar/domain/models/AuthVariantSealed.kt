package io.dalnorio.rightcar.domain.models

/**
 * How the sign-up code reaches the user; type is sent as SignupForm[type].
 */
sealed class AuthVariantSealed(val type: String) {
    object Sms : AuthVariantSealed("sms")
}
