package io.dalnorio.rightcar.utils.managers.constructor.buttons

/**
 * Rental stage together with the next stage it leads to, which decides the button set.
 */
enum class RentalState {
    RESERVED_TO_RATE,
    RESERVED_TO_RATED,
    RESERVED_TO_TAKEN,
    RATE_TO_RATED,
    RATE_TO_TAKEN,
    RATED_TO_TAKEN,
    TAKEN_ONLY,
    PARK_ONLY,
}
