/*
 * Defines the closed set of one-off events for the booking rental screen, each subclass carrying
 * the payload needed to open a result, screen or dialog; being sealed, a when over it can cover
 * every case without an else branch.
 */
package io.dalnorio.rightcar.presentation.ui_states.booking.rental

import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle

sealed class BookingRentalScreenEventsSealed {
    data class OpenBookingRentalStopPhotosResult(
        val bookingRentalStopPhotosBundle: BookingRentalStopPhotosBundle
    ) : BookingRentalScreenEventsSealed()
    data class OpenBookingParticipantsScreen(val data: BookingParticipantsParcelable) : BookingRentalScreenEventsSealed()
    data class OpenBookingRentalActResult(val data: Document): BookingRentalScreenEventsSealed()

    data class OpenBookingFinishConfirmationDialog(val data: Boolean): BookingRentalScreenEventsSealed()
    data class OpenBookingFinishResultDialog(val data: BookingFinishResultSealed): BookingRentalScreenEventsSealed()
    /**
     * Carries no payload, so one shared instance serves every emission.
     */
    data object BookingStatusChanged : BookingRentalScreenEventsSealed()

    /**
     * Callers may omit the flag, which then defaults to false.
     */
    data class OpenBookingCancelConfirmationDialog(val isPaymentRequiredStatus: Boolean = false): BookingRentalScreenEventsSealed()
}
