/*
 * Follows one user through the subscription screens. A server notification opens the screen, whose
 * first load of offers fails and then succeeds on Retry. The Month offer is bought after
 * confirmation, and billing is then marked paid through a control request. The drawer then opens
 * the screen again, where auto-renewal is cancelled and restored. The test shares state through
 * the request log. Waits count requests and look for texts, so each step depends on the one before
 * it having reached the backend.
 */
package io.dalnorio.rightcar.presentation.activities.subscriptions

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.main_kick.ServerNotificationTest
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.MainDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Profile subscriptions: the server notification's "Go to subscriptions" opens the screen, whose
 * first load is refused (an error with Retry); the retry lists the region's offers, the best one is
 * bought after confirmation and stays unpaid; once billing (set by the test) has paid it, the screen
 * opened again from the drawer's item shows the active subscription (the map's subscription button
 * goes, the item says one is active), whose auto-renewal is cancelled and restored.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * Returns null for a dialog that is not an AlertDialog, so the waits below keep polling
     * instead of failing on a cast.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * Counts from the start of the test, so every load of active subscriptions before the purchase
     * is included.
     */
    private fun activeRequests() = BackendStandIn.requestLog().count { it == "GET api/v3/profile/subscriptions-active" }

    @Test
    fun notificationOpensSubscriptionsWhereOneIsBoughtAndItsRenewalCancelledAndRestored() {
        val notification = ServerNotificationTest.showNotification()
        // Only the next request to that path gets the 500, so the first load shows Retry and the
        // retry succeeds.
        BackendStandIn.failNext("api/v3/profile/subscriptions-for-buy", status = 500)
        notification.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val subscriptions = AppDriver.nextStartedActivity()
        assertEquals(SubscriptionActivity::class.java.name, subscriptions?.component?.className)

        var root = AppDriver.launch(subscriptions!!).get().window.decorView
        assertTrue(AppDriver.runUntil { "Retry" in AppDriver.texts(root) })
        AppDriver.click(root, "Retry")
        assertTrue(AppDriver.runUntil { AppDriver.texts(root).containsAll(listOf("Week", "Month", "Buy")) })
        AppDriver.click(root, "Buy")
        val message = { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty() }
        // The confirmation names the offer, and the text must begin with "Month", the offer bought
        // here.
        assertTrue(AppDriver.runUntil { message().startsWith("Month") })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the log holds three GETs of active subscriptions in total, counting the
        // earlier loads.
        assertTrue(AppDriver.runUntil { activeRequests() == 3 })
        // The condition never holds, so this always runs the looper for a full second. It lets
        // pending work settle before the check that nothing is active yet.
        AppDriver.runUntil(1000) { false }
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/profile/subscriptions-buy"))
        assertFalse("Active subscriptions" in AppDriver.texts(root))

        // Marks the bought subscription of that phone as paid, as billing would, so later loads
        // find it active.
        BackendStandIn.request("POST", "__control/profile-subscription-paid", """{"phone": "79990000001"}""")
        val main = MainDrawer.start()
        // Null while the view is missing, so the waits compare against true and false explicitly.
        val mapButton = { main.findViewById<View>(R.id.mapSubscriptionButton)?.isShown }
        assertTrue(AppDriver.runUntil { mapButton() == true })
        root = AppDriver.launch(MainDrawer.tap(main, "Subscriptions")).get().window.decorView
        assertTrue(AppDriver.runUntil { AppDriver.texts(root).containsAll(listOf("Active subscriptions", "Cancel auto-renewal")) })
        assertTrue(AppDriver.runUntil { mapButton() == false })
        // The drawer item's label changes once a subscription is active, but it still opens the
        // same screen.
        assertEquals(SubscriptionActivity::class.java.name, MainDrawer.tap(main, "Subscription active").component?.className)
        AppDriver.click(root, "Cancel auto-renewal")
        assertTrue(AppDriver.runUntil { "Restore auto-renewal" in AppDriver.texts(root) })
        // Checked only after cancelling, when the screen shows the end date.
        assertTrue(AppDriver.texts(root).any { it.startsWith("Active until: ") })
        AppDriver.click(root, "Restore auto-renewal")
        assertTrue(AppDriver.runUntil { "Cancel auto-renewal" in AppDriver.texts(root) })
        assertTrue(BackendStandIn.requestLog().containsAll(listOf(
            "POST api/v3/profile/subscriptions-prolongation-cancel", "POST api/v3/profile/subscriptions-prolongation-active")))
    }
}
