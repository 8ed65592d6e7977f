package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData

/**
 * Subscription of the courier's object: none, a window for buying it that ends at stopAt, or an
 * active one.
 */
sealed class SubscriptionState {
    object Empty : SubscriptionState()

    data class WithTimerForBuy(val stopAt: String) : SubscriptionState()

    data class ReadyForUse(val activeSubscription: CourierSubscriptionActiveInnerData) : SubscriptionState()
}
