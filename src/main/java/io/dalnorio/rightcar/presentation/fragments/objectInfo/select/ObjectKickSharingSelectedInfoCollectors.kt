package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the object card's subscription block in step with the stored subscriptions: the bought
 * one goes to the view model (tariff texts depend on it), and the card offers either the active
 * subscription or one to buy.
 */
internal fun initViewModelCollector(fragment: ObjectKickSharingSelectedInfoFragment) =
    FlowCollector<List<SubscriptionsDataEntity>> { subscriptions ->
        val setup = subscriptions.firstOrNull()
        val boughtSubscription = setup?.subscriptionsBought?.firstOrNull()
        fragment.viewModel.updateSubscriptionInfo(boughtSubscription)
        val isEnabled = setup?.isSubscriptionsEnabled == true
        val isActive = boughtSubscription?.isActiveJustNow() == true
        with(fragment.binding) {
            subscriptionActiveLayout.root.changeVisibility(isEnabled && isActive)
            subscriptionForBuyLayout.root.changeVisibility(isEnabled && !isActive)
        }
    }
