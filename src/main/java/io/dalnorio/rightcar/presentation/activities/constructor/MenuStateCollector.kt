/*
 * Redraws the drawer menu and the media gallery of ConstructorRentalFlowActivity from each emitted
 * MenuUiState.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.initDrawerMenu
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel

import kotlinx.coroutines.flow.FlowCollector

class MenuStateCollector(private val activity: ConstructorRentalFlowActivity) :
	FlowCollector<MenuViewModel.MenuUiState> {

	override suspend fun emit(state: MenuViewModel.MenuUiState) {
		// The whole menu list is rebuilt from the three feature flags on every emission and not
		// patched.
		activity.menuDrawerAdapter.updateData(
			initDrawerMenu(
				activity = activity,
				navigationController = activity.navigationController,
				isPaymentsWalletEnabled = state.isPaymentsWalletEnabled,
				isSubscriptionEnabled = state.isSubscriptionEnabled,
				isSubscriptionEnabledAndActive = state.isSubscriptionActive
			)
		)

		// An empty media list only hides the gallery and leaves its previous data inside the
		// hidden view.
		if(state.mediaContent.isNotEmpty()) {
			activity.binding.menuGalleryLayout.changeVisibility(true)
			activity.binding.menuGalleryLayout.updateData(state.mediaContent)
		} else {
			activity.binding.menuGalleryLayout.changeVisibility(false)
		}
	}
}
