/*
 * Drives a courier through the purchase, after which a control endpoint marks the subscription
 * paid. It then drives the cancel and restore of auto-renewal. Each screen the app starts is
 * launched by the test from the recorded intent, and the courier screen is paused before a child
 * screen opens and resumed afterwards, so the lifecycle follows the usual order. Confirmations are
 * read from the latest dialog's window, and each server call is checked through the request log.
 */
package io.dalnorio.rightcar.presentation.activities.courier

import android.view.View
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.presentation.activities.courier.subscriptions.CourierSubscriptionActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Courier subscriptions: a courier whose vehicle may still buy a subscription picks one and
 * confirms the purchase; once billing (set by the test) has paid it, the active subscription shows
 * and its auto-renewal is cancelled and restored.
 */
@RunWith(RobolectricTestRunner::class)
class CourierSubscriptionTest {

    @Before
    fun startBackend() {
        // Runs before the test, so the courier account and its vehicle are seeded.
        BackendStandIn.start()
    }

    /**
     * Reads the most recently created dialog's window; the !! fails the test when that dialog has
     * no window.
     */
    private fun sheet(): View = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun courierBuysASubscriptionAndCancelsAndRestoresItsRenewal() {
        AppDriver.signIn(phone = "79990000032")
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(CourierActivity::class.java.name, next?.component?.className)
        // The controller is kept, not only the activity, so the test can pause and resume the
        // courier screen later.
        val courier = AppDriver.launch(next!!)
        val content = courier.get().findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { AppDriver.texts(content).containsAll(listOf("M002MM77", "Buy subscription")) })

        assertTrue(AppDriver.click(content, "Buy subscription"))
        val buyIntent = AppDriver.nextStartedActivity()
        assertEquals(CourierSubscriptionActivity::class.java.name, buyIntent?.component?.className)
        // Paused before the child screen launches, as it would be when another activity comes to
        // the front.
        courier.pause()
        val buy = AppDriver.launch(buyIntent!!).get()
        val buyContent = buy.findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { AppDriver.texts(buyContent).containsAll(listOf("Week", "Month")) })
        // The first Buy is on the plans screen and the second is in the confirmation sheet.
        assertTrue(AppDriver.click(buyContent, "Buy"))
        assertTrue(AppDriver.runUntil { "Buy the subscription?" in AppDriver.texts(sheet()) })
        assertTrue(AppDriver.click(sheet(), "Buy"))
        // The plans screen finishes itself after the purchase request.
        assertTrue(AppDriver.runUntil { buy.isFinishing })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/personal-subscriptions/buy"))

        // Marks object 9002's subscription paid, standing in for billing's confirmation.
        BackendStandIn.request("POST", "__control/courier-subscription-paid", """{"object_id": "9002"}""")
        // The test relies on the resumed courier screen showing the paid subscription.
        courier.resume()
        assertTrue(AppDriver.runUntil { AppDriver.texts(content).containsAll(listOf("Subscription active", "Manage")) })

        assertTrue(AppDriver.click(content, "Manage"))
        // Unlike the buy intent, this intent's target class is not checked before launching.
        val showIntent = AppDriver.nextStartedActivity()
        courier.pause()
        val showContent = AppDriver.launch(showIntent!!).get().findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { AppDriver.texts(showContent).containsAll(listOf("Month", "Cancel auto-renewal")) })
        assertTrue(AppDriver.click(showContent, "Cancel auto-renewal"))
        assertTrue(AppDriver.runUntil { "Cancel auto-renewal?" in AppDriver.texts(sheet()) })
        // The sheet's confirm button carries the same label as the action that opened it.
        assertTrue(AppDriver.click(sheet(), "Cancel auto-renewal"))
        assertTrue(AppDriver.runUntil { "Restore auto-renewal" in AppDriver.texts(showContent) })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/personal-subscriptions/prolongation-cancel"))

        assertTrue(AppDriver.click(showContent, "Restore auto-renewal"))
        // Waits for both the UI and the log, because the label can change before the request is
        // recorded or after it.
        assertTrue(AppDriver.runUntil {
            "Cancel auto-renewal" in AppDriver.texts(showContent) &&
                BackendStandIn.requestLog().contains("POST api/v3/personal-subscriptions/prolongation-active")
        })
    }
}
