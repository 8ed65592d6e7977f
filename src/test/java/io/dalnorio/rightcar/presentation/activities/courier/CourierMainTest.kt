/*
 * Follows the launcher to the courier screen for a courier account, then waits for the vehicle and
 * its commands to be shown. It then sends Lock and deletes the vehicle, checking the request log
 * after each step.
 */
package io.dalnorio.rightcar.presentation.activities.courier

import android.view.View
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Courier main screen: a signed-in courier goes from the launcher to the courier screen, sees
 * the vehicle the stand-in holds for them with its commands, sends one and removes the vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class CourierMainTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun courierSeesTheVehicleSendsACommandAndRemovesIt() {
        // This account makes the launcher route to CourierActivity, as the next assertion checks.
        AppDriver.signIn(phone = "79990000003")
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(CourierActivity::class.java.name, next?.component?.className)
        val content = AppDriver.launch(next!!).get().findViewById<View>(android.R.id.content)
        // The texts are printed before the assert so a failed run shows what the screen held.
        val shown = AppDriver.runUntil { AppDriver.texts(content).containsAll(listOf("K001KK77", "IOT-0001", "Lock", "Unlock")) }
        println("COURIER " + AppDriver.texts(content))
        assertTrue(shown)

        assertTrue(AppDriver.click(content, "Lock"))
        // The command is sent asynchronously, so the test polls the log instead of checking it
        // once.
        assertTrue(AppDriver.runUntil { BackendStandIn.requestLog().contains("POST api/v3/personal-objects/run-command") })

        assertTrue(AppDriver.click(content, "Delete vehicle"))
        // After removal the screen falls back to its empty-state text.
        assertTrue(AppDriver.runUntil { AppDriver.texts(content).contains("You have no vehicle yet. Add one by its IoT serial number.") })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/personal-objects/remove"))
    }
}
