package io.dalnorio.rightcar.presentation.activities.booking.main

import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Booking flow counterpart of the constructor collector: BookingViewModel only raises the driver
 * navigation (drawer) intent, so that is the only one handled here.
 */
class MainRentScreenIntentsCollector(private val activity: BookingActivity) :
    FlowCollector<MainRentScreenIntentsUiState> {

    override suspend fun emit(state: MainRentScreenIntentsUiState) {
        if (state.openDriverNavigationIntent == true) {
            activity.openDrawer()
            activity.viewModel.clearOpenDriverIntent()
        }
    }
}
