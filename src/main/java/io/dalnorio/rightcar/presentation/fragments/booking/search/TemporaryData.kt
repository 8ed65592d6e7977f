package io.dalnorio.rightcar.presentation.fragments.booking.search

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData

/**
 * The object picked in the search results (list or map) with the date and interval it was found
 * for; carried to the booking create screen.
 */
data class TemporaryData(
    val selectedBookingObject: BookingObjectInnerData,
    val selectedDate: String,
    val selectedIntervalId: String? = null,
) {
    val objectInfo: BookingObjectInnerData
        get() = selectedBookingObject
}
