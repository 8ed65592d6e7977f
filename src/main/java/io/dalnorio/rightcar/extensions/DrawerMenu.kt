package io.dalnorio.rightcar.extensions

import android.app.Activity
import androidx.annotation.StringRes
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqActivity
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController

/**
 * One item of the drawer menu: its title and what a tap does.
 */
data class DrawerMenuItem(
    @StringRes val titleRes: Int,
    val onClick: () -> Unit,
)

private const val MENU_SOURCE_EVENT = "menu"

/**
 * The drawer menu items of a main screen, in display order. Payments is listed only when the
 * wallet is enabled, subscriptions while they are enabled (its title tells when one is active).
 */
fun initDrawerMenu(
    activity: Activity,
    navigationController: BaseNavigationController,
    isPaymentsWalletEnabled: Boolean,
    isSubscriptionEnabled: Boolean = false,
    isSubscriptionEnabledAndActive: Boolean = false,
): List<DrawerMenuItem> = buildList {
    if (isPaymentsWalletEnabled) {
        add(DrawerMenuItem(R.string.drawer_menu_item_payments) {
            navigationController.moveToPaymentsMainScreen(activity, MENU_SOURCE_EVENT)
        })
    }
    if (isSubscriptionEnabled) {
        val titleRes = if (isSubscriptionEnabledAndActive) R.string.drawer_menu_item_subscription_active
        else R.string.drawer_menu_item_subscriptions
        add(DrawerMenuItem(titleRes) {
            navigationController.moveToSubscriptionActivity(activity, MENU_SOURCE_EVENT)
        })
    }
    add(DrawerMenuItem(R.string.bonuses_title) {
        activity.startActivity(BonusesActivity.newInstance(activity, MENU_SOURCE_EVENT))
    })
    add(DrawerMenuItem(R.string.drawer_menu_item_history) {
        navigationController.moveToTheBoShHistoryScreen(activity, MENU_SOURCE_EVENT)
    })
    add(DrawerMenuItem(R.string.drawer_menu_item_about_us) {
        navigationController.moveToTheAboutUsActivity(activity, MENU_SOURCE_EVENT)
    })
    add(DrawerMenuItem(R.string.faq_title) {
        activity.startActivity(FaqActivity.newInstance(activity, MENU_SOURCE_EVENT))
    })
}
