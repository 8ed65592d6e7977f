package io.dalnorio.rightcar.domain.models.booking.inner

/**
 * A booking interval (e.g. a day part) the user may pick on the search screen.
 */
data class BookingIntervalInner(
    val id: String,
    val title: String,
    val isSelected: Boolean = false
)
