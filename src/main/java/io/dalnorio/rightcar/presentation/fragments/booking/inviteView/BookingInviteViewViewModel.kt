/*
 * Loads the booking behind an invite key into a StateFlow of UI state and accepts the invite, then
 * sends the new booking's id once through a SingleLiveEvent. Both requests run on Dispatchers.IO
 * and report failures under their own tag. The init block maps each tag to the call that repeats
 * it, which is what the screen's retry runs. The progress dialog is shown before each request and
 * cleared after its result is handled.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.inviteView

import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingInviteViewUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Invite to a shared booking opened from a link: shows the booking behind the invite key and
 * accepts the invite. After acceptance the booking itself is opened.
 */
class BookingInviteViewViewModel(
    private val useCase: BookingInviteViewUseCase,
    private val uiStateUseCase: BookingInviteViewUiStateUseCase,
) : BaseViewModel() {

    /**
     * Stays empty until setupInviteKey is called. Both requests return at once while the key is
     * blank.
     */
    private var inviteKey: String = ""

    private val _bookingInviteViewUiState = MutableStateFlow(BookingInviteViewUiState())
    val bookingInviteViewUiState: StateFlow<BookingInviteViewUiState> get() = _bookingInviteViewUiState

    private val _openBookingViewEvent = SingleLiveEvent<String?>()
    val openBookingViewEvent: SingleLiveEvent<String?> get() = _openBookingViewEvent

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                BOOKING_INVITE_CHECK to { loadBookingInfo() },
                BOOKING_INVITE_ACCEPT to { handleAcceptClick() },
            )
        )
    }

    /**
     * Loads the invite once per key; a screen recreated for the same key keeps its state.
     */
    fun setupInviteKey(newInviteKey: String) {
        // For example, calling again with the same key after the view is rebuilt returns here, so
        // the current state stays.
        if (inviteKey == newInviteKey) return
        inviteKey = newInviteKey
        loadBookingInfo()
    }

    private fun loadBookingInfo() {
        if (inviteKey.isBlank()) return
        showProgressDialog()
        launchAtViewModelScope {
            // The launched coroutine waits for the IO work, so the state update below runs only
            // after the request has finished.
            val nrn = async(Dispatchers.IO) { useCase.loadBookingInfoByInviteKey(inviteKey) }.await()
            val data = nrn.data
            if (nrn.isSuccess && data != null) {
                _bookingInviteViewUiState.update {
                    uiStateUseCase.updateViewWithBookingInfo(current = it, bookingFullInfo = data)
                }
            } else {
                // A used or unknown key leaves nothing to show but the reason.
                _bookingInviteViewUiState.update {
                    uiStateUseCase.updateViewWithEmptyState(nrn.failure?.errorMessageText.orEmpty())
                }
                // Tagging the failure with BOOKING_INVITE_CHECK makes retry call loadBookingInfo
                // again.
                addNewRequestError(nrn.failure, BOOKING_INVITE_CHECK)
            }
            clearProgressDialog()
        }
    }

    fun handleAcceptClick() {
        if (inviteKey.isBlank()) return
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) { useCase.acceptBookingInvite(inviteKey) }.await()
            val data = nrn.data
            if (nrn.isSuccess && data != null) {
                // Only the id of the accepted booking goes out, and the screen opens that booking
                // with it.
                _openBookingViewEvent.postValue(data.id)
            } else {
                // Tagging the failure with BOOKING_INVITE_ACCEPT makes retry call
                // handleAcceptClick again.
                addNewRequestError(nrn.failure, BOOKING_INVITE_ACCEPT)
            }
            clearProgressDialog()
        }
    }

    fun clearOpenBookingViewEvent() {
        _openBookingViewEvent.call()
    }

    companion object {
        private const val BOOKING_INVITE_CHECK = "booking_invite_check"
        private const val BOOKING_INVITE_ACCEPT = "booking_invite_accept"
    }
}
