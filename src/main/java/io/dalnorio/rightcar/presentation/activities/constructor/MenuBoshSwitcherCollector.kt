package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel

import kotlinx.coroutines.flow.FlowCollector

class MenuBoshSwitcherCollector(private val activity: ConstructorRentalFlowActivity) : FlowCollector<MenuViewModel.MenuBoshSwitcher> {

	override suspend fun emit(switcher: MenuViewModel.MenuBoshSwitcher) {
		activity.binding.menuHeaderLayout.boshSwitcher.changeVisibility(switcher.isVisible)
		// setState gets the inverse of isSharingActive: active sharing gives false.
		activity.binding.menuHeaderLayout.boshSwitcher.setState(!switcher.isSharingActive)
	}
}
