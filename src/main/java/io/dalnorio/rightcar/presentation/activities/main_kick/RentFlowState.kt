package io.dalnorio.rightcar.presentation.activities.main_kick

/**
 * State of the kick-sharing main screen. InitState while the first personal-objects load runs,
 * FreeState while browsing free objects (isSelectedMode while one object, cluster or station is
 * picked), ManageState while the user's rentals are shown.
 */
sealed class RentFlowState

class InitState : RentFlowState()

data class FreeState(
    val isSelectedMode: Boolean = false,
    val hasPersonalObjects: Boolean = false,
    val isRentNeedToBeStarted: Boolean = false
) : RentFlowState()

data class ManageState(
    val canAddRentMoreObjects: Boolean = false
) : RentFlowState()
