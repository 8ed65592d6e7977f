/*
 * Declares suspend operations for courier subscriptions on a personal object: listing those that
 * can be bought, buying one, and turning its prolongation off or on, each returning a
 * NetworkResultNew.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionsListData

interface CourierSubscriptionRepository {
    suspend fun getCourierSubscriptionsForBuy(objectId: String): NetworkResultNew<CourierSubscriptionsListData>
    suspend fun buyCourierSubscription(subscriptionId: Long, objectId: String): NetworkResultNew<Boolean>
    suspend fun cancelProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean>
    suspend fun makeActiveProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean>
}
