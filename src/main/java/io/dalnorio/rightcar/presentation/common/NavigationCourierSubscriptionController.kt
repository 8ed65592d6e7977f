/*
 * Places the subscription screen and its confirmation bottom sheets in the subscription activity.
 * The subscription fragment is added as the root with no back stack entry. It opens either to buy
 * for an object id or to show an active subscription, and both modes share one tag, so whichever
 * call comes first wins. Each bottom sheet is shown through DialogFragment.show under its own tag,
 * and a sheet of the same type already under that tag blocks a second copy. Only the prolongation
 * cancel sheet has a hide method here.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.presentation.activities.courier.subscriptions.CourierSubscriptionActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmBuyBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmProlongationCancelBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionFragment
import javax.inject.Inject

class NavigationCourierSubscriptionController @Inject constructor(
        activity: CourierSubscriptionActivity
) : BaseNavigationController(activity) {

    private val fragmentManager = activity.supportFragmentManager

    /**
     * Unlike the courier controller's tags, these are public constants.
     */
    companion object {
        const val FRAGMENT_SUBSCRIPTION = "fragment_subscription"
        const val FRAGMENT_SUBSCRIPTION_BUY_CONFIRM = "fragment_subscription_buy_confirm"
        const val FRAGMENT_SUBSCRIPTION_PROLONGATION_CANCEL_CONFIRM = "fragment_subscription_prolongation_cancel_confirm"
    }

    fun openSubscriptionFragmentForBuy(objectId: String) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_SUBSCRIPTION) == null) {
            val fragment = CourierSubscriptionFragment.newInstanceForBuy(objectId)
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment, FRAGMENT_SUBSCRIPTION)
                    .commit()
        }
    }

    fun openSubscriptionFragmentForShowActive(activeSubscription: CourierSubscriptionActiveInnerData) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_SUBSCRIPTION) == null) {
            val fragment = CourierSubscriptionFragment.newInstanceForShow(activeSubscription)
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment, FRAGMENT_SUBSCRIPTION)
                    .commit()
        }
    }

    fun showBottomConfirmationDialog() {
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_SUBSCRIPTION_BUY_CONFIRM)
        // Returns early only when the fragment under the tag is a buy sheet; a fragment of another
        // type under the same tag does not stop a new sheet from being shown.
        if (fragment is CourierSubscriptionConfirmBuyBottomSheetFragment) {
            return
        }

        // Taken from the fragment class's instance property rather than built by a factory call
        // with arguments.
        val bottomSheetFragment = CourierSubscriptionConfirmBuyBottomSheetFragment.instance
        bottomSheetFragment.show(fragmentManager, FRAGMENT_SUBSCRIPTION_BUY_CONFIRM)
    }

    fun showSubscriptionProlongationCancelDialog() {
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_SUBSCRIPTION_PROLONGATION_CANCEL_CONFIRM)
        if (fragment is CourierSubscriptionConfirmProlongationCancelBottomSheetFragment) {
            return
        }

        val bottomSheetFragment = CourierSubscriptionConfirmProlongationCancelBottomSheetFragment.instance
        bottomSheetFragment.show(fragmentManager, FRAGMENT_SUBSCRIPTION_PROLONGATION_CANCEL_CONFIRM)
    }

    fun hideSubscriptionProlongationCancelDialog() {
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_SUBSCRIPTION_PROLONGATION_CANCEL_CONFIRM)
        // Does nothing when no cancel sheet is under the tag, so calling hide twice is harmless.
        if (fragment is CourierSubscriptionConfirmProlongationCancelBottomSheetFragment) {
            fragment.dismiss()
        }
    }
}
