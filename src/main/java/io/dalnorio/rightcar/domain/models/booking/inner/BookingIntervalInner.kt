package io.dalnorio.rightcar.domain.models.booking.inner

/**
 * A booking interval (duration option) offered by the search, as shown in the intervals list.
 * isSelected marks the one the user picked.
 */
data class BookingIntervalInner(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
)
