/*
 * Reacts to each MainRentScreenIntentsUiState by performing one screen action on the activity,
 * such as opening the drawer, the QR scanner or a bottom sheet. It then calls the matching
 * viewModel clear method, so the same intent does not fire again on a later emission.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState

import kotlinx.coroutines.flow.FlowCollector

class MainRentScreenIntentsCollector(private val activity: ConstructorRentalFlowActivity) :
	FlowCollector<MainRentScreenIntentsUiState> {

	override suspend fun emit(state: MainRentScreenIntentsUiState) {
		// Only the first set intent, in this order, is handled per emission; any others stay set
		// until another state arrives.
		when {
			// These fields are nullable Booleans, so null and false both skip this branch.
			state.openDriverNavigationIntent == true -> {
				activity.openDrawer()
				activity.viewModel.clearOpenDriverIntent()
			}

			state.openQrScannerIntent == true -> {
				activity.navigationController.openQrFinderScannerFragment()
				activity.viewModel.clearOpenQrFinderScannerIntent()
			}

			state.openOfficeInfoFragmentIntent != null -> {
				activity.navigationController.showOfficeInfoBottomDialogFragment(
					geofenceItem = state.openOfficeInfoFragmentIntent
				)
				activity.viewModel.clearShowOfficeInfoBottomFragment()
			}

			state.openStationInfoFragmentIntent != null -> {
				activity.openStationInfoFragment(state.openStationInfoFragmentIntent)
				activity.viewModel.clearShowStationInfoBottomDialogFragmentIntent()
			}

			state.openClusterItemsFragmentIntent != null -> {
				activity.navigationController.openClusterItemsBottomFragment(state.openClusterItemsFragmentIntent)
				activity.viewModel.clearShowClusterItemsBottomDialogIntent()
			}

			state.filterOpenIntentLiveData != null -> {
				activity.navigationController.showFilterModelsBottomDialogFragment(
					companiesResponse = state.filterOpenIntentLiveData
				)
				activity.viewModel.clearFilterOpenIntent()
			}
		}
	}
}
