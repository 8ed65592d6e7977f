package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors the kick-sharing activity hands to its state flows. They hold the activity, so they
 * are only collected while it is at least started.
 */
internal fun menuUiStateCollector(activity: MainKickActivity): FlowCollector<MenuViewModel.MenuUiState> =
    MainKickMenuCollector(activity)

internal fun menuBoshSwitcherCollector(activity: MainKickActivity) =
    FlowCollector<MenuViewModel.MenuBoshSwitcher> { switcher ->
        activity.binding.menuHeaderLayout.boshSwitcher.changeVisibility(switcher.isVisible)
        // The switcher shows the booking side when sharing is not the active flow.
        activity.binding.menuHeaderLayout.boshSwitcher.setState(!switcher.isSharingActive)
    }

/**
 * Acts on the first pending intent of each emission and clears it, so a re-emitted state does not
 * open the same screen twice.
 */
internal fun mainRentScreenIntentsCollector(activity: MainKickActivity) =
    FlowCollector<MainRentScreenIntentsUiState> { state ->
        val viewModel = activity.viewModel
        val navigationController = activity.navigationController
        when {
            state.openDriverNavigationIntent == true -> {
                activity.openDrawer()
                viewModel.clearOpenDriverIntent()
            }

            state.openQrScannerIntent == true -> {
                navigationController.openQrFinderScannerFragment()
                viewModel.clearOpenQrFinderScannerIntent()
            }

            state.openOfficeInfoFragmentIntent != null -> {
                navigationController.showOfficeInfoBottomDialogFragment(state.openOfficeInfoFragmentIntent)
                viewModel.clearShowOfficeInfoBottomFragment()
            }

            state.openGeoPointInfoFragmentIntent != null -> {
                activity.geoPointInfoLoadingViewModel.loadGeoPointInfo(state.openGeoPointInfoFragmentIntent)
                viewModel.clearShowGeoPointInfoBottomFragment()
            }

            state.openStationInfoFragmentIntent != null -> {
                activity.openStationInfoFragment(state.openStationInfoFragmentIntent)
                viewModel.clearShowStationInfoBottomDialogFragmentIntent()
            }

            state.openClusterItemsFragmentIntent != null -> {
                navigationController.openClusterItemsBottomFragment(state.openClusterItemsFragmentIntent)
                viewModel.clearShowClusterItemsBottomDialogIntent()
            }

            state.filterOpenIntentLiveData != null -> {
                viewModel.clearProgressDialog()
                navigationController.showFilterModelsBottomDialogFragment(state.filterOpenIntentLiveData)
                viewModel.clearFilterOpenIntent()
            }
        }
    }
