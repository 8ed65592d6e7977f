package io.dalnorio.rightcar.domain.models.inner

/**
 * Opens the invitation of other users to a shared booking.
 */
data class HelperButtonBookingInvite(
    private val tag: String = "invite_booking",
    val bookingId: String,
) : HelperButtonDataSealed()
