/*
 * Fetches the current user's participant data for the booking by passing the view model's
 * bookingId to useCase.whoAmIInTheBookingSharing.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData

suspend fun BookingRentalViewModel.whoAmIInBookingDeferred(): NetworkResultNew<BookingParticipantData> =
    useCase.whoAmIInTheBookingSharing(bookingId)
