/*
 * Gives the rental screen one entry point for loading a booking, moving it through its actions and
 * signing out, by passing each call straight to one of three repositories. Loads and booking
 * actions come back as NetworkResultNew values from the rental repository. The rate config comes
 * from the booking repository, and logout goes to the general repository. No result is inspected,
 * cached or retried here, so error handling rests with the caller.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

import javax.inject.Inject

class BookingRentalUseCase @Inject constructor(
    private val bookingRepository: BookingRepository,
    private val bookingRentalRepository: BookingRentalRepository,
    private val repository: Repository
) {

    suspend fun loadBookingInfoFull(
        bookingId: String
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.getBookingViewInfoFull(bookingId)
    }

    suspend fun whoAmIInTheBookingSharing(
        bookingId: String
    ): NetworkResultNew<BookingParticipantData> {
        return bookingRentalRepository.whoAmIInTheBookingSharing(bookingId)
    }

    /**
     * Returns a plain nullable value rather than a NetworkResultNew, so the caller must handle
     * null instead of an error result.
     */
    suspend fun getBookingRateConfig(): BookingConfigRateInner? {
        return bookingRepository.getBookingRateConfig()
    }

    suspend fun bookingCancel(
        bookingId: String,
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingCancel(bookingId)
    }

    suspend fun bookingRentalCancel(
        bookingId: String,
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingRentalCancel(bookingId)
    }

    suspend fun bookingPreStart(
        bookingId: String,
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingPreStart(bookingId)
    }

    suspend fun bookingRentalStart(
        bookingId: String,
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingRentalStart(bookingId)
    }

    /**
     * The comment and photo map are forwarded unchanged, and no check for an empty comment or map
     * is made here.
     */
    suspend fun bookingRentalRate(
        bookingId: String,
        userComment: String,
        photos: Map<String, String>
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingRentalRate(bookingId, userComment, photos)
    }

    suspend fun bookingRentalSignAct(
        bookingId: String,
    ): NetworkResultNew<BookingItemFullData> {
        return bookingRentalRepository.bookingRentalSignAct(bookingId)
    }

    suspend fun getBookingRentalAct(
        bookingId: String,
    ): NetworkResultNew<DocumentResponse> {
        return bookingRentalRepository.getBookingRentalAct(bookingId)
    }

    /**
     * Clears the stored profile and token through the general repository and returns nothing for
     * the caller to check.
     */
    suspend fun logout() {
        repository.deleteProfileAndToken()
    }
}
