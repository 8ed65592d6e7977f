package io.dalnorio.rightcar.domain.entities.subscription

/**
 * Subscriptions setup kept in the database as a single row, with the subscriptions bought.
 */
data class SubscriptionsDataEntity(
    val id: Int = 0,
    val isSubscriptionsEnabled: Boolean,
    val subscriptionsCommonText: String,
    val subscriptionsBought: List<SubscriptionData> = emptyList()
)
