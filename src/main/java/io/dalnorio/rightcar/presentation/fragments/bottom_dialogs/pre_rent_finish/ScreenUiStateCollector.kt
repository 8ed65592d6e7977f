/*
 * Collects ScreenUiState into the pre-finish fragment's views: each emission sets the description
 * text and shows or hides the open-lock card.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish

import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the pre-finish screen state to the sheet's views.
 */
internal class ScreenUiStateCollector(
    private val fragment: KickSharingPreRentFinishBottomFragment
) : FlowCollector<KickSharingPreRentFinishViewModel.ScreenUiState> {

    override suspend fun emit(value: KickSharingPreRentFinishViewModel.ScreenUiState) {
        // The binding is read from the fragment at each emit rather than held here.
        with(fragment.binding) {
            bottomDialogDescription.setText(value.descriptionRes)
            objectOpenLockCommandCard.changeVisibility(value.isOpenLockCommandVisible)
        }
    }
}
