package io.dalnorio.rightcar.domain.models.booking.inner

/**
 * A booking interval for one object with its price, as shown on the booking create screen.
 * amountWithCurrency is the ready text of the price, null when the server sent none.
 */
data class BookingIntervalWithAmountInner(
    val id: String,
    val title: String,
    val amountWithCurrency: String? = null,
    val isSelected: Boolean = false,
)
