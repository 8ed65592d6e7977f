/*
 * Wraps the pre-start request as a suspend call that passes the view model's bookingId to
 * useCase.bookingPreStart.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

suspend fun BookingRentalViewModel.bookingPreStartDeferred(): NetworkResultNew<BookingItemFullData> {
    return useCase.bookingPreStart(bookingId)
}
