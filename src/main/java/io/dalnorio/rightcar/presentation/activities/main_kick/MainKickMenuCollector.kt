/*
 * Applies each MenuUiState emitted by a menu flow to MainKickActivity. It rebuilds the drawer
 * items from the payment and subscription flags, and it shows the menu gallery only when there is
 * media to display.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.initDrawerMenu
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import kotlinx.coroutines.flow.FlowCollector

class MainKickMenuCollector(
    private val activity: MainKickActivity
) : FlowCollector<MenuViewModel.MenuUiState> {

    /**
     * Reads the activity's drawer adapter, navigation controller and binding, so these must be
     * ready before the flow emits.
     */
    override suspend fun emit(value: MenuViewModel.MenuUiState) {
        activity.menuDrawerAdapter.updateData(
            initDrawerMenu(
                activity = activity,
                navigationController = activity.navigationController,
                isPaymentsWalletEnabled = value.isPaymentsWalletEnabled,
                isSubscriptionEnabled = value.isSubscriptionEnabled,
                isSubscriptionEnabledAndActive = value.isSubscriptionActive
            )
        )
        // When media is empty the gallery is hidden, and its earlier data is left as it was.
        if (value.mediaContent.isNotEmpty()) {
            activity.binding.menuGalleryLayout.changeVisibility(true)
            activity.binding.menuGalleryLayout.updateData(value.mediaContent)
        } else {
            activity.binding.menuGalleryLayout.changeVisibility(false)
        }
    }
}
