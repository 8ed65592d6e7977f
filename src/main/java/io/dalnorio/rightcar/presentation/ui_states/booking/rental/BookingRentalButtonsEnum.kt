package io.dalnorio.rightcar.presentation.ui_states.booking.rental

/**
 * Which actions the booking screen offers for the booking's state. The *_GUEST variants are for a
 * participant of a shared booking who is not its owner.
 */
enum class BookingRentalButtonsEnum {
    FUTURE,
    FUTURE_GUEST,
    FUTURE_WITH_ALLOW_PRE_START,
    FUTURE_WITH_ALLOW_PRE_START_GUEST,
    PAYMENT_REQUIRED,
    PAYMENT_REQUIRED_GUEST,
    RESERVED,
    RESERVED_GUEST,
    RATE,
    RATE_GUEST,
    RATED,
    RATED_GUEST,
    TAKEN,
    PAST,
}
