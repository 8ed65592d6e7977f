package io.dalnorio.rightcar.utils.rental

import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle

/**
 * Screen state of the car-sharing flow: loading the setup, choosing a free object on the map,
 * or managing the user's own rentals.
 */
sealed class RentalFlowState {

    data class InitState(
        val isSetupReady: Boolean = false,
    ) : RentalFlowState()

    /**
     * isSelectedMode: an object, cluster or station is selected on the map.
     * addMoreRentsModeToNavigation: entered to add one more rental while others are active.
     */
    data class FreeState(
        val isSelectedMode: Boolean = false,
        val hasPersonalObjects: Boolean = false,
        val addMoreRentsModeToNavigation: Boolean = false,
    ) : RentalFlowState()

    /**
     * sharingRentalStopPhotosBundle is set while the rent-stop photos screen is shown.
     */
    data class ManageState(
        val isCanAddRentalButtonNeedShow: Boolean = false,
        val sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle? = null,
    ) : RentalFlowState()
}
