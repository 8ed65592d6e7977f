/*
 * Turns incoming push payloads into system notifications that open the app. The constructor reads
 * resource flags and the channel id and name once. Both send methods then register the channel if
 * needed, build an activity PendingIntent and post it through the NotificationManager they are
 * given. sendNotification handles a plain text body and routes taps through the splash screen, and
 * can also show a toast. sendNotificationWithData maps a key/value payload into a
 * DataPushDialogInfo and picks the target activity by build flavour and a resource flag.
 */
package io.dalnorio.rightcar.pushes

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.App
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils

/**
 * Configuration is read once at construction and is not re-read later, even if resources change.
 */
class PushMessagingService(application: App) {
    /**
     * When true, each plain-text push also shows a long toast, in addition to the notification.
     */
    private var isPushNotificationUseToast = false

    /**
     * Stays an empty string if resources are unavailable; channelName is also used as the title of
     * every notification.
     */
    private var channelId = ""
    private var channelName = ""
    private var isNotificationVibrate = false

    init {
        channelId = ""
        channelName = ""
        // If resources is null, the fields keep their defaults (no toast, no vibration, empty
        // channel) and a non-fatal report is sent instead of throwing.
        application.resources?.apply {
            isPushNotificationUseToast = getBoolean(R.bool.push_notification_use_toast)
            isNotificationVibrate = getBoolean(R.bool.push_notification_use_vibrate)
            channelId = getString(R.string.default_channel_id)
            channelName = getString(R.string.app_name)
        } ?: run {
            CrashlyticsUtils.sendThrowableNonFatal("$TAG init error")
        }
    }

    fun sendNotification(
        applicationContext: Context,
        notificationManager: NotificationManager,
        messageBody: String?
    ) {
        // A null, empty or whitespace-only body posts nothing at all.
        if (messageBody.isNullOrBlank()) return

        if (isPushNotificationUseToast) {
            // The toast is posted to the main looper so that the Toast call runs on the UI thread.
            // It does not replace the notification below. Only when no main looper exists does the
            // method return early, and then the notification is skipped too.
            Looper.getMainLooper()?.let { mainLooper ->
                Handler(mainLooper).post {
                    Toast.makeText(applicationContext, messageBody, Toast.LENGTH_LONG).show()
                }
            } ?: return
        }

        // On API 26+ a notification whose channel does not exist is not shown, so the channel is
        // ensured before notify.
        createNotificationChannel(notificationManager)

        // A tap restarts the app from the splash screen in a fresh task, because CLEAR_TASK drops
        // any existing back stack. The extra marks the launch as coming from a push.
        val intent = SplashScreenActivity.newInstance(applicationContext).apply {
            putExtra("deeplink", "push_notification")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val requestCode = NOTIFICATION_REQUEST_CODE /* Request code */

        // UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
        // code. IMMUTABLE is required for PendingIntents from API 31 on.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        flags = flags or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                requestCode,
                intent,
                flags
            )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // BigTextStyle lets a long body expand past one line, and auto-cancel removes the
        // notification once it is tapped.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setSmallIcon(R.drawable.ic_push_icon)
            color = ContextCompat.getColor(applicationContext, R.color.colorForPushes)
        }.setContentTitle(channelName)
            .setContentText(messageBody)
            .setContentIntent(pendingIntent)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody)
            )

        // Vibration patterns alternate off and on durations in milliseconds: wait 1 s, vibrate 1
        // s, wait 1 s. On API 26+ the channel's own vibration setting governs instead.
        if (isNotificationVibrate) {
            notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000))
        }
        val notification = notificationBuilder.build()
        // The fixed id 0 means each push replaces the previous notification instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Missing keys become empty strings, and a missing or non-numeric "type" becomes -1. The
     * channel is created even when nothing ends up being posted.
     */
    fun sendNotificationWithData(
        application: App,
        notificationManager: NotificationManager,
        messageData: Map<String, String>
    ) {
        if (messageData.isEmpty()) return

        val applicationContext = application.applicationContext

        //Create or update channel
        createNotificationChannel(notificationManager)

        val notificationDataInfo = DataPushDialogInfo(
            title = messageData["title"].orEmpty(),
            content = messageData["content"].orEmpty(),
            buttonTitle = messageData["button"].orEmpty(),
            imageUrl = messageData["image"].orEmpty(),
            dataTypeInt = messageData["type"]?.toIntOrNull() ?: -1
        )

        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // If DataPushDialogInfo reports no usable data, the method ends here without posting.
        if (notificationDataInfo.isNotificationDataNotEmpty()) {
            application.initializeDaggerComponent()

            val isMultiActivity =
                applicationContext.resources.getBoolean(R.bool.use_multi_rent_activity)

            // The Rtk build always opens BookingActivity, whatever the multi-rent flag says.
            // Otherwise the flag chooses MainKickActivity when true and
            // ConstructorRentalFlowActivity when false.
            val intent = when {
                BuildConfigUtils.isApplicationRtk() -> BookingActivity.newInstance(applicationContext, notificationDataInfo)
                isMultiActivity -> MainKickActivity.newInstance(applicationContext, notificationDataInfo)
                else -> ConstructorRentalFlowActivity.newInstance(applicationContext, notificationDataInfo)
            }.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The info is also stored under the DataPushDialogInfo.tag key, where the
                // receiving activity can read it.
                putExtra(DataPushDialogInfo.tag, notificationDataInfo)
            }

            // This uses the same request code and notification id as sendNotification, so a data
            // push and a text push overwrite each other's PendingIntent and notification.
            val requestCode = NOTIFICATION_REQUEST_CODE /* Request code */
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            flags = flags or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    intent,
                    flags
                )

            val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
                .apply {
                    setSmallIcon(R.drawable.ic_push_icon)
                    color = ContextCompat.getColor(applicationContext, R.color.colorForPushes)
                }.setContentTitle(channelName)
                .setContentText(notificationDataInfo.content)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationDataInfo.content)
                )

            if (isNotificationVibrate) {
                notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000))
            }
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    /**
     * Acts only on API 26+ and only when no channel with channelId exists yet. An existing channel
     * is left untouched, so later changes to the lights, vibration or importance below do not
     * reach installs that already created it.
     */
    private fun createNotificationChannel(notificationManager: NotificationManager?) {
        // Регистрируем канал
        if (BuildConfigUtils.isAtLeastO26() && notificationManager != null
            && notificationManager.getNotificationChannel(this.channelId) == null
        ) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            NotificationChannel(channelId, channelName, importance).apply {
                enableLights(true)
                lightColor = Color.GREEN
                enableVibration(true)
                vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

                notificationManager.createNotificationChannel(this)
            }
        }
    }

    companion object {
        /**
         * Used only in the non-fatal report sent when init fails.
         */
        private const val TAG = "AppFcmMessagingServiceKt"
        private const val NOTIFICATION_ID = 0
        private const val NOTIFICATION_REQUEST_CODE = 0
    }
}
