package io.dalnorio.rightcar.utils.rental

import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle

/**
 * State of a rental flow screen: Init until the setup and the first personal objects arrive, Free
 * while the user picks an object on the map, Manage while the user has rentals to manage.
 */
sealed class RentalFlowState {

    /**
     * isSetupReady stays false until the flow setup has been read.
     */
    data class InitState(
        val isSetupReady: Boolean = false,
    ) : RentalFlowState()

    /**
     * addMoreRentsModeToNavigation is set when the user came from the rentals list to add one more
     * object.
     */
    data class FreeState(
        val isSelectedMode: Boolean = false,
        val hasPersonalObjects: Boolean = false,
        val addMoreRentsModeToNavigation: Boolean = false,
    ) : RentalFlowState()

    /**
     * A non-null bundle means the rent-stop feedback screen is open for that object.
     */
    data class ManageState(
        val isCanAddRentalButtonNeedShow: Boolean = false,
        val sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle? = null,
    ) : RentalFlowState()
}
