/*
 * Wraps the rental cancel request as a suspend call that passes the view model's bookingId to
 * useCase.bookingRentalCancel.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

suspend fun BookingRentalViewModel.bookingRentalCancelDeferred(): NetworkResultNew<BookingItemFullData> {
    return useCase.bookingRentalCancel(bookingId)
}
