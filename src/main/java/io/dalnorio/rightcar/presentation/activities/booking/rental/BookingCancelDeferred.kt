/*
 * Wraps the booking cancel request as a suspend call that passes the view model's bookingId to
 * useCase.bookingCancel.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

suspend fun BookingRentalViewModel.bookingCancelDeferred(): NetworkResultNew<BookingItemFullData> {
    return useCase.bookingCancel(bookingId)
}
