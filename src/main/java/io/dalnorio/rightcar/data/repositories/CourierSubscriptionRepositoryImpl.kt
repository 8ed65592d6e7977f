/*
 * Implements CourierSubscriptionRepository as a stateless pass-through. Every call forwards its
 * arguments unchanged to RestGateway and returns the gateway's NetworkResultNew as it is, so any
 * error handling lives in the gateway or the caller.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionsListData

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CourierSubscriptionRepositoryImpl @Inject constructor(
    private val restGateway: RestGateway
) : CourierSubscriptionRepository {

    init {
        // Logs at error level on construction, which marks when the singleton is first created.
        Timber.e("CourierSubscriptionRepositoryImpl init")
    }

    override suspend fun getCourierSubscriptionsForBuy(objectId: String): NetworkResultNew<CourierSubscriptionsListData> =
        restGateway.getCourierSubscriptionsForBuy(objectId)

    override suspend fun buyCourierSubscription(subscriptionId: Long, objectId: String): NetworkResultNew<Boolean> =
        restGateway.buyCourierSubscription(subscriptionId, objectId)

    /**
     * Cancelling and reactivating prolongation identify the subscription by subscriptionId alone,
     * without the objectId that buying needs.
     */
    override suspend fun cancelProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean> =
        restGateway.cancelProlongationCourierSubscription(subscriptionId)

    override suspend fun makeActiveProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean> =
        restGateway.makeActiveProlongationCourierSubscription(subscriptionId)
}
