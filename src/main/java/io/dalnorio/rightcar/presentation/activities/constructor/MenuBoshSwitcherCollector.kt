/*
 * Shows or hides a menu BoshSwitcherView and sets its state from each emitted MenuBoshSwitcher;
 * the secondary constructors pull the switcher from either activity's menu header.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.customview.BoshSwitcherView
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel

import kotlinx.coroutines.flow.FlowCollector

class MenuBoshSwitcherCollector(private val boshSwitcher: BoshSwitcherView) : FlowCollector<MenuViewModel.MenuBoshSwitcher> {

	constructor(activity: ConstructorRentalFlowActivity) : this(activity.binding.menuHeaderLayout.boshSwitcher)

	constructor(activity: BookingActivity) : this(activity.binding.menuHeaderLayout.boshSwitcher)

	override suspend fun emit(switcher: MenuViewModel.MenuBoshSwitcher) {
		boshSwitcher.changeVisibility(switcher.isVisible)
		// The value is inverted: active sharing passes false, and inactive sharing passes true.
		boshSwitcher.setState(!switcher.isSharingActive)
	}
}
