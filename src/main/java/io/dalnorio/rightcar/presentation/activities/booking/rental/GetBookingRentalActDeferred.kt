/*
 * Fetches the rental act document as a suspend call that passes the view model's bookingId to
 * useCase.getBookingRentalAct.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew

suspend fun BookingRentalViewModel.getBookingRentalActDeferred(): NetworkResultNew<DocumentResponse> {
    return useCase.getBookingRentalAct(bookingId)
}
