/*
 * Forwards each participants-sheet request to BookingRentalRepository, one repository call per
 * suspend method, and returns that call's NetworkResultNew directly. It does no threading of its
 * own: BookingParticipantsViewModel starts every call on Dispatchers.IO and reads success, data
 * and failure from the result.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants

import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingInviteResponse
import javax.inject.Inject

/**
 * Passes the participants sheet's calls through to the booking rental repository.
 */
class BookingParticipantsUseCase @Inject constructor(
    private val bookingRentalRepository: BookingRentalRepository
) {
    suspend fun loadParticipants(bookingId: String): NetworkResultNew<List<BookingParticipantData>> =
        bookingRentalRepository.getBookingSharingParticipants(bookingId)

    suspend fun whoAmI(bookingId: String): NetworkResultNew<BookingParticipantData> =
        bookingRentalRepository.whoAmIInTheBookingSharing(bookingId)

    /**
     * Takes the participant's own id, not the booking id that the other four methods take.
     */
    suspend fun banParticipant(participantId: String): NetworkResultNew<BookingParticipantData> =
        bookingRentalRepository.banBookingSharingParticipant(participantId)

    suspend fun acquireInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> =
        bookingRentalRepository.acquireBookingSharingInvite(bookingId)

    suspend fun reissueInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> =
        bookingRentalRepository.reissueBookingSharingInvite(bookingId)
}
