package io.dalnorio.rightcar.pushes

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.dalnorio.rightcar.App

/**
 * Firebase's messaging service: each incoming push is posted by PushMessagingService, a push with
 * data as the dialog notification, any other by its text.
 */
class AppFcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val app = application as App
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val pushMessagingService = PushMessagingService(app)
        if (remoteMessage.data.isNotEmpty()) {
            pushMessagingService.sendNotificationWithData(app, notificationManager, remoteMessage.data)
        } else {
            pushMessagingService.sendNotification(applicationContext, notificationManager, remoteMessage.notification?.body)
        }
    }
}
