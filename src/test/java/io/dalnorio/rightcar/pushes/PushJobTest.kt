/*
 * Hands pushes straight to the app's messaging service and reads the posted notification from the
 * shadow notification manager. It then launches the activity its tap would start. A data push must
 * open the rental flow activity and show a dialog with the push's title, content and button. A
 * notification-style push goes through the splash to the main screen and on to the push history,
 * whose first load fails and whose Retry lists the seeded pushes.
 */
package io.dalnorio.rightcar.pushes

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The push job: a data push that Firebase hands to the app's messaging service is posted as a
 * notification; its tap opens the main activity of the build, which shows the push's dialog. A text
 * push's tap goes through the splash to the main screen, which opens the push history.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        // A signed-in user lets the splash go on to the main screen in the second test.
        AppDriver.signIn(phone = "79990000001")
    }

    @Test
    fun dataPushIsPostedAndItsTapShowsTheDialogInTheMainActivity() {
        // create() runs the service's onCreate, so onMessageReceived is called on a set-up
        // service.
        val service = Robolectric.buildService(AppFcmMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("rightcar@fcm.googleapis.com")
                .addData("title", "Free minutes")
                .addData("content", "Ten free minutes today")
                .addData("button", "Great")
                .build()
        )

        val notificationManager = AppDriver.app.getSystemService(NotificationManager::class.java)
        // single() fails if no notification or more than one was posted.
        val notification = shadowOf(notificationManager).allNotifications.single()
        // The shadow keeps the intent the PendingIntent wraps, which is what a tap would start.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConstructorRentalFlowActivity::class.java.name, tapped.component?.className)

        AppDriver.launch(tapped)
        // Advances the main looper's clock by five seconds, so tasks delayed up to then run before
        // the wait for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(AppDriver.runUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { AppDriver.texts(it).containsAll(listOf("Free minutes", "Ten free minutes today", "Great")) } == true
        })
    }

    @Test
    fun textPushTapOpensThePushHistoryWhoseRetryListsTheSeededPushes() {
        val service = Robolectric.buildService(AppFcmMessagingService::class.java).create().get()
        // With gcm.n.e set to "1", Firebase treats the message as a notification message whose
        // body is gcm.n.body, unlike the data-only push above.
        service.onMessageReceived(
            RemoteMessage.Builder("rightcar@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.body", "Your scooter waits at Nevsky 12")
                .build()
        )

        val notificationManager = AppDriver.app.getSystemService(NotificationManager::class.java)
        AppDriver.launch(shadowOf(shadowOf(notificationManager).allNotifications.single().contentIntent).savedIntent)
        AppDriver.launch(AppDriver.nextStartedActivity()!!)  // the splash goes on to the main screen
        val historyIntent = AppDriver.nextStartedActivity()
        assertEquals(BoShHistoryActivity::class.java.name, historyIntent?.component?.className)

        // Only the next request to this path fails, so the history first shows Retry.
        BackendStandIn.failNext("api/v3/push-notifications", status = 500)
        val history = AppDriver.launch(historyIntent!!).get().findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { "Retry" in AppDriver.texts(history) })
        // click returns true only if a visible text equal to "Retry" was found and tapped.
        assertTrue(AppDriver.click(history, "Retry"))
        assertTrue(AppDriver.runUntil {
            AppDriver.texts(history).containsAll(listOf("Welcome", "Your first 5 minutes on a scooter are free"))
        })
    }
}
