package io.dalnorio.rightcar.presentation.activities.main_kick

import android.Manifest
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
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
 * Server notifications: once location is allowed, the kick-sharing screen shows the
 * notification the stand-in keeps for the user; closing it marks it read there.
 */
@RunWith(RobolectricTestRunner::class)
class ServerNotificationTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    companion object {
        /** Starts the app for the seed's user, with location allowed, until the notification shows. */
        fun showNotification(): AlertDialog {
            shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            AppDriver.signIn(phone = "79990000001")
            AppDriver.launch(AppDriver.launcherIntent())
            Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup()
            val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
            assertTrue(AppDriver.runUntil { dialog()?.isShowing == true })
            return dialog()!!
        }
    }

    @Test
    fun notificationIsShownAndMarkedRead() {
        val dialog = showNotification()
        assertEquals("Ride more for less: take a subscription", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(AppDriver.runUntil { BackendStandIn.requestLog().contains("POST api/v3/notifications/read") })
    }
}
