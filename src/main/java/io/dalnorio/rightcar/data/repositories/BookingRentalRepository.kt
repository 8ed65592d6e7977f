/*
 * Lists the suspend server calls for a booking's rental stages: reading by invite key and
 * accepting the invite, full and timer views, cancelling before and during rental, pre-start, act
 * signing, start, stop and rating. It also covers the booking's documents and the sharing of a
 * booking with other participants. Eleven of the calls return the booking's full data in a
 * NetworkResultNew. Document calls return a DocumentResponse, and sharing calls return participant
 * data or an invite.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingInviteResponse
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

/**
 * Интерфейс для проведения зависящих от состояния аренды операций со всеми ее возможными статусами
 */
interface BookingRentalRepository {

    /**
     * This call is keyed by an invite key instead of a booking id, and so is acceptBookingInvite.
     */
    suspend fun loadBookingInfoByInviteKey(inviteKey: String): NetworkResultNew<BookingItemFullData>

    suspend fun acceptBookingInvite(inviteKey: String): NetworkResultNew<BookingItemFullData>

    suspend fun getBookingViewInfoFull(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun getBookingViewInfoOnlyTimer(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingCancel(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalCancel(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingPreStart(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalSignAct(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalStart(bookingId: String): NetworkResultNew<BookingItemFullData>

    /**
     * Stop and rating both send the user's comment and a string-to-string map of photos.
     */
    suspend fun bookingRentalStop(
        bookingId: String,
        userComment: String,
        photos: Map<String, String>
    ): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalRate(
        bookingId: String,
        userComment: String,
        photos: Map<String, String>
    ): NetworkResultNew<BookingItemFullData>

    suspend fun getBookingRentalAct(bookingId: String): NetworkResultNew<DocumentResponse>

    /**
     * Picks the document by the documentType string, while getBookingRentalAct has its own call
     * without that argument.
     */
    suspend fun getBookingDocumentInfo(
        bookingId: String,
        documentType: String
    ): NetworkResultNew<DocumentResponse>

    suspend fun getBookingSharingParticipants(bookingId: String): NetworkResultNew<List<BookingParticipantData>>

    suspend fun whoAmIInTheBookingSharing(bookingId: String): NetworkResultNew<BookingParticipantData>

    /**
     * Takes a participant id, unlike the other sharing calls, which take a booking id.
     */
    suspend fun banBookingSharingParticipant(participantId: String): NetworkResultNew<BookingParticipantData>

    suspend fun reissueBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse>

    suspend fun acquireBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse>
}
