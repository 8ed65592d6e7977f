/*
 * Holds the participant list of one booking as a StateFlow and drives the requests of
 * BookingParticipantsUseCase: loading the list with a who-am-I lookup, banning, and fetching or
 * reissuing an invite. Each request shows the progress dialog and runs on Dispatchers.IO inside
 * the view-model scope. On failure it records the error under a string key, and init registered a
 * callback under each of those keys. A successful ban posts participantsChangedEvent and reloads
 * the list, and a non-blank invite message is posted through shareInviteEvent.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants

import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Participants of a shared booking: the owner sees them, bans one, and gets an invite message to
 * pass on (a new one on reissue, which revokes the old link).
 */
class BookingParticipantsViewModel(
    private val bookingId: String,
    bookingParticipants: List<BookingParticipantInner>,
    private val useCase: BookingParticipantsUseCase,
) : BaseViewModel() {

    /**
     * Starts from the passed list without banned entries, so the sheet has rows before the first
     * load returns; a failed load leaves whatever list is here.
     */
    private val _participants = MutableStateFlow(bookingParticipants.filter { !it.isBanned() })
    val participants: StateFlow<List<BookingParticipantInner>> get() = _participants

    private val _shareInviteEvent = SingleLiveEvent<String?>()
    val shareInviteEvent: SingleLiveEvent<String?> get() = _shareInviteEvent

    private val _participantsChangedEvent = SingleLiveEvent<Boolean?>()
    val participantsChangedEvent: SingleLiveEvent<Boolean?> get() = _participantsChangedEvent

    /**
     * Kept until the ban succeeds so the BAN callback can repeat the same ban; once cleared, that
     * callback does nothing.
     */
    private var participantForBan: BookingParticipantInner? = null

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                PARTICIPANTS to { loadParticipants() },
                BAN to { participantForBan?.let { banParticipant(it) } },
                INVITE to { handleInviteClick(isReissue = false) },
                INVITE_REISSUE to { handleInviteClick(isReissue = true) },
            )
        )
        loadParticipants()
    }

    private fun loadParticipants() {
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) { useCase.loadParticipants(bookingId) }.await()
            if (nrn.isSuccess) {
                // Asked only after the list loaded; if whoAmI fails or has no data the id is null
                // and every row is mapped with null.
                val whoAmIId = async(Dispatchers.IO) { useCase.whoAmI(bookingId) }.await().data?.id
                // Example: three returned participants, one of them banned, give two rows.
                _participants.value = nrn.data.orEmpty()
                    .filter { !it.isBanned }
                    .map { it.getAsBookingParticipantInner(whoAmIId) }
            } else {
                addNewRequestError(nrn.failure, PARTICIPANTS)
            }
            clearProgressDialog()
        }
    }

    fun banParticipant(participant: BookingParticipantInner) {
        participantForBan = participant
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) { useCase.banParticipant(participant.id) }.await()
            if (nrn.isSuccess) {
                participantForBan = null
                _participantsChangedEvent.postValue(true)
                loadParticipants()
            } else {
                addNewRequestError(nrn.failure, BAN)
            }
            clearProgressDialog()
        }
    }

    fun handleInviteClick(isReissue: Boolean) {
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                if (isReissue) useCase.reissueInvite(bookingId) else useCase.acquireInvite(bookingId)
            }.await()
            if (nrn.isSuccess) {
                // A null or blank message posts nothing and records no error.
                nrn.data?.getInviteMessage()?.takeIf { it.isNotBlank() }?.let {
                    _shareInviteEvent.postValue(it)
                }
            } else {
                // The key follows the request kind, so the callback under it asks for the same
                // kind of invite again.
                addNewRequestError(nrn.failure, if (isReissue) INVITE_REISSUE else INVITE)
            }
            clearProgressDialog()
        }
    }

    fun clearShareInviteEvent() {
        _shareInviteEvent.call()
    }

    fun clearParticipantsChangedEvent() {
        _participantsChangedEvent.call()
    }

    companion object {
        private const val PARTICIPANTS = "booking_sharing_participants"
        private const val BAN = "booking_sharing_ban"
        private const val INVITE = "booking_sharing_acquire_invite"
        private const val INVITE_REISSUE = "booking_sharing_reissue_invite"
    }
}
