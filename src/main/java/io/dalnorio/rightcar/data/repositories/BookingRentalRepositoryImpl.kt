/*
 * Wraps RestGateway calls for booking rental screens, returning each NetworkResultNew to the
 * caller and adding two behaviours on top. The rental act and the caller's participant data are
 * cached per bookingId in in-memory maps, which are filled only from successful responses and then
 * served without a network call. Every status-changing action (cancel, pre-start, start, rate,
 * sign act, stop) passes its result through handleBookingChangeStatusResult. When the server flags
 * the booking state as invalid, that helper replaces the result with a fresh booking view. The
 * remaining methods forward their arguments to the gateway unchanged.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.di.scopes.PerBookingRentalScope
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingInviteResponse
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import javax.inject.Inject
import timber.log.Timber

/**
 *  Репозиторий для экранов аренды
 */

@PerBookingRentalScope
class BookingRentalRepositoryImpl @Inject constructor(
    private val restGateway: RestGateway
) : BookingRentalRepository {

    /**
     * Rental act documents keyed by bookingId, written only by getBookingRentalAct. Nothing in
     * this class removes entries, so a cached act is returned for as long as this scoped instance
     * lives.
     */
    private var bookingRentalActMapCached = mutableMapOf<String, DocumentResponse>()
    /**
     * The caller's participant data per bookingId, written only by whoAmIInTheBookingSharing. Like
     * the act cache, this class never evicts from it.
     */
    private var bookingWhoAmIMapCached = mutableMapOf<String, BookingParticipantData>()

    init {
        Timber.e("BookingRentalRepositoryImpl init")
    }

    override suspend fun getBookingViewInfoFull(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return restGateway.getBookingViewInfo(bookingId, isFullInfo = true)
    }

    /**
     * Same endpoint as the full variant, but with isFullInfo off and isOnlyTimer on, for callers
     * that only need the timer fields.
     */
    override suspend fun getBookingViewInfoOnlyTimer(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return restGateway.getBookingViewInfo(bookingId, isFullInfo = false, isOnlyTimer = true)
    }

    override suspend fun loadBookingInfoByInviteKey(inviteKey: String): NetworkResultNew<BookingItemFullData> {
        return restGateway.loadBookingInfoByInviteKey(inviteKey)
    }

    override suspend fun acceptBookingInvite(inviteKey: String): NetworkResultNew<BookingItemFullData> {
        return restGateway.acceptBookingInvite(inviteKey)
    }

    override suspend fun whoAmIInTheBookingSharing(bookingId: String): NetworkResultNew<BookingParticipantData> {
        // On a cache hit the stored value is wrapped in a new NetworkResultNew and returned, so
        // repeat calls for the same booking make no network request.
        if (bookingWhoAmIMapCached.containsKey(bookingId)) {
            return NetworkResultNew(bookingWhoAmIMapCached[bookingId])
        }
        val nrn = restGateway.whoAmIInTheBookingSharing(bookingId)
        // Only successful responses are stored, so a failed lookup reaches the caller as-is and is
        // retried on the next call.
        if (nrn.isSuccess) {
            bookingWhoAmIMapCached[bookingId] = nrn.data!!
        }
        return nrn
    }

    override suspend fun bookingCancel(bookingId: String): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingCancel(bookingId)
        // Each status action below follows this pattern: call the gateway, then let
        // handleBookingChangeStatusResult decide whether to return that result or a refreshed
        // booking view.
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingRentalCancel(bookingId: String): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingRentalCancel(bookingId)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingPreStart(bookingId: String): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingPreStart(bookingId)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingRentalStart(bookingId: String): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingRentalStart(bookingId)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingRentalRate(
        bookingId: String,
        userComment: String,
        photos: Map<String, String>
    ): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingRentalRate(bookingId, userComment, photos)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingRentalSignAct(bookingId: String): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingRentalSignAct(bookingId)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun bookingRentalStop(
        bookingId: String,
        userComment: String,
        photos: Map<String, String>
    ): NetworkResultNew<BookingItemFullData> {
        val nrn = restGateway.bookingRentalStop(bookingId, userComment, photos)
        return handleBookingChangeStatusResult(bookingId, nrn)
    }

    override suspend fun getBookingRentalAct(bookingId: String): NetworkResultNew<DocumentResponse> {
        if (bookingRentalActMapCached.containsKey(bookingId)) {
            return NetworkResultNew(bookingRentalActMapCached[bookingId])
        }
        val nrn = restGateway.getBookingRentalAct(bookingId)
        // Same caching rule as the participant lookup: failures are not stored, so later calls
        // retry.
        if (nrn.isSuccess) {
            bookingRentalActMapCached[bookingId] = nrn.data!!
        }
        return nrn
    }

    override suspend fun getBookingDocumentInfo(bookingId: String, documentType: String): NetworkResultNew<DocumentResponse> {
        return restGateway.getBookingDocumentInfo(bookingId, documentType)
    }

    // region booking sharing of the rent
    override suspend fun acquireBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> {
        return restGateway.acquireBookingSharingInvite(bookingId)
    }

    override suspend fun reissueBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> {
        return restGateway.reissueBookingSharingInvite(bookingId)
    }

    override suspend fun getBookingSharingParticipants(bookingId: String): NetworkResultNew<List<BookingParticipantData>> {
        return restGateway.getBookingSharingParticipants(bookingId)
    }

    override suspend fun banBookingSharingParticipant(participantId: String): NetworkResultNew<BookingParticipantData> {
        return restGateway.banBookingSharingParticipant(participantId)
    }
    // endregion

    private suspend fun handleBookingChangeStatusResult(bookingId: String, result: NetworkResultNew<BookingItemFullData>): NetworkResultNew<BookingItemFullData> {
        // When the server rejects an action because the booking is in an invalid state, the
        // action's own result is dropped. A fresh booking view is fetched with
        // getBookingViewInfo's default flags, so the caller receives the booking's current data in
        // place of the rejected response.
        if (result.isBookingStateInvalid) {
            return restGateway.getBookingViewInfo(bookingId)
        }
        return result
    }

}
