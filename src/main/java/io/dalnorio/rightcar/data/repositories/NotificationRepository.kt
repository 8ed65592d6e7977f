/*
 * Declares the two notification calls, fetching the list and marking one read, each answer wrapped
 * in NetworkResultNew.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.notifications.NotificationsListData

/**
 * Server notifications shown as pop-ups on the main screens.
 */
interface NotificationRepository {

    suspend fun getNotifications(): NetworkResultNew<NotificationsListData>

    /**
     * Marks one notification, given by its server id, as read.
     */
    suspend fun makeNotificationRead(notificationId: Long): NetworkResultNew<MessageNew>
}
