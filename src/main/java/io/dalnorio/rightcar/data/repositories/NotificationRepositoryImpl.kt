/*
 * Implements NotificationRepository by passing each call unchanged to RestGateway, with no caching
 * or mapping of its own.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.notifications.NotificationsListData

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, holding nothing but the gateway.
 */
@Singleton
class NotificationRepositoryImpl @Inject constructor(
    private val restGateway: RestGateway,
) : NotificationRepository {

    override suspend fun getNotifications(): NetworkResultNew<NotificationsListData> =
        restGateway.getNotifications()

    /**
     * The id goes to the gateway as given; success or error comes back inside NetworkResultNew.
     */
    override suspend fun makeNotificationRead(notificationId: Long): NetworkResultNew<MessageNew> =
        restGateway.makeNotificationRead(notificationId)
}
