/*
 * Starts a reserved rental through the instructions screen. KickRentals reserves scooter 101 over
 * HTTP before the main screen opens, so its card shows the reserved state. The activity started
 * for result is built by hand and then stepped through its pages. Its result is delivered back to
 * the main activity, after which the test checks the quick-take request, the card's running state
 * and the backend's status.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import android.view.View
import android.widget.TextView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.rent_start.RentStartActivity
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

/**
 * The user starts the reserved scooter's rental through the instructions screen; back on the
 * map the card shows the running rental.
 */
@RunWith(RobolectricTestRunner::class)
class KickRentStartTest {

    /**
     * Runs before each test so BackendStandIn is up before the HTTP reserve call.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun reservedScooterIsStartedThroughTheInstructions() {
        KickRentals.reserve(101)
        val main = KickRentals.openMainScreen()
        val card = KickRentals.rentalsCard(main, "S-0101")
        KickRentals.clickId(card.requireView(), R.id.reservedStateGoRentBnt)

        // Polls until the main activity has recorded a start-for-result, because the tap's effect
        // arrives asynchronously.
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        AppDriver.runUntil { started = shadowOf(main).nextStartedActivityForResult; started != null }
        assertEquals(RentStartActivity::class.java.name, started!!.intent.component?.className)
        val rentStart = Robolectric.buildActivity(RentStartActivity::class.java, started!!.intent).setup().get()
        // The button is looked up again on each call because the pages replace what it shows.
        val action = { rentStart.findViewById<TextView>(R.id.btnAction) }
        AppDriver.runUntil { action() != null }
        // Keeps tapping through the instruction pages until the button's label is the start
        // string; nothing limits how many pages this walks.
        while (action().text != rentStart.getString(R.string.rent_start_instructions_start)) {
            action().performClick()
            // The condition is never true, so runUntil simply lets the app work for its whole 300
            // allowance before the next label check.
            AppDriver.runUntil(300) { false }
        }
        action().performClick()
        assertTrue(AppDriver.runUntil { rentStart.isFinishing })
        // Passes the screen's result back to the main activity, since Robolectric does not route
        // it.
        shadowOf(main).receiveResult(started!!.intent, shadowOf(rentStart).resultCode, shadowOf(rentStart).resultIntent)

        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-taken-quick"))
        assertTrue(AppDriver.runUntil {
            card.requireView().findViewById<View>(R.id.rentedTakenStateRentCompleteBnt).visibility == View.VISIBLE
        })
        // The backend itself must now list the rental as taken.
        assertTrue(KickRentals.ask("GET", "api/v3/objects/my").contains("\"status\": \"taken\""))
    }
}
