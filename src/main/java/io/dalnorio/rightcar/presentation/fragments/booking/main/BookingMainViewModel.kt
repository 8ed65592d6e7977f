/*
 * Holds the booking main screen's state: the region title, the advert gallery, the near-future
 * bookings and a refreshing flag. init starts the region observer, the adverts read and both
 * network loads together. The region observer keeps updating for as long as the view model lives.
 * A failed request is recorded under a tag, and init maps each tag to its loader so that a retry
 * can run that load again. handleRefresh reloads only the bookings.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.main

import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.ui_states.BookingMainUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BookingMainViewModel(
    private val useCase: BookingMainUseCase,
) : BaseViewModel() {

    private val _bookingMainUiState = MutableStateFlow(BookingMainUiState())
    val bookingMainUiState: StateFlow<BookingMainUiState> get() = _bookingMainUiState

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                "booking_config" to { loadBookingConfig() },
                "booking_near_future" to { loadBookings() },
            )
        )

        initBackgroundObserverIO {
            useCase.regionFromPrefsFlow.collect { region ->
                _bookingMainUiState.update { it.copy(regionTitle = region.titleRegionIfEnabled) }
            }
        }

        launchAtViewModelScope {
            val adverts = useCase.getLocalAdverts()?.adverts ?: emptyList()
            _bookingMainUiState.update { it.copy(galleryMediaContent = adverts) }
        }

        // The config holds the furthest date a booking may be made for; the search and create
        // screens read it from the repository.
        loadBookingConfig()
        loadBookings()
    }

    fun handleRefresh() {
        loadBookings()
    }

    private fun loadBookingConfig() {
        launchAtViewModelScope {
            // Runs the repository call on the IO dispatcher and suspends until it returns, so the
            // result is handled back in the launching coroutine.
            val nrn = async(Dispatchers.IO) { useCase.loadBookingConfigCommon() }.await()
            if (!nrn.isSuccess) {
                addNewRequestError(nrn.failure, "booking_config")
            }
        }
    }

    private fun loadBookings() {
        // Set before the coroutine starts so the indicator shows at once; both branches below
        // clear it.
        _bookingMainUiState.update { it.copy(isRefreshing = true) }
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) { useCase.getNearFutureBookings() }.await()
            if (nrn.isSuccess) {
                // A success without data replaces the shown list with an empty one.
                val bookings = nrn.data?.items ?: emptyList()
                _bookingMainUiState.update { it.copy(bookings = bookings, isRefreshing = false) }
            } else {
                _bookingMainUiState.update { it.copy(isRefreshing = false) }
                addNewRequestError(nrn.failure, "booking_near_future")
            }
        }
    }
}
