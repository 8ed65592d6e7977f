/*
 * Drives a whole rental finish through Robolectric for scooter 101 (shown as S-0101). KickRentals
 * first puts the rental in its taken state over HTTP to BackendStandIn, and only then opens the
 * main screen. The test taps the card's complete button and opens the lock from the pre-finish
 * sheet. It then runs the camera activity that was started for result and hands that result back
 * to the main activity by hand. It ends by checking the summary's cost against the tariff, the
 * logged feedback and stop requests, and that the rental has left the user's list.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import android.Manifest
import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user finishes the running rental, opens the lock, photographs the parked
 * scooter with the camera and sees the summary with the cost the stand-in computed from the
 * tariff.
 */
@RunWith(RobolectricTestRunner::class)
class KickRentFinishTest {

    /**
     * Runs before each test so BackendStandIn answers both the direct KickRentals calls and the
     * app's own requests.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun runningRentalIsFinishedWithAPhotoAndTheSummaryShowsItsCost() {
        // Reserving and then taking over HTTP, before the app starts, makes the card open in its
        // running state, where the complete button lives.
        KickRentals.reserve(101)
        KickRentals.take(101)
        val main = KickRentals.openMainScreen()
        // The permissions are granted up front so the camera screen can go ahead without a
        // permission prompt.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val card = KickRentals.rentalsCard(main, "S-0101")
        KickRentals.clickId(card.requireView(), R.id.rentedTakenStateRentCompleteBnt)

        val preFinish = KickRentals.shown<KickSharingPreRentFinishBottomFragment>(main)
        KickRentals.clickId(preFinish.requireView(), R.id.objectOpenLockCommandCard)
        // The finish action is pressed only once the open-lock command has reached the backend,
        // which keeps the two requests in order.
        AppDriver.runUntil { BackendStandIn.requestLog().contains("POST api/v1/object-command") }
        KickRentals.clickId(preFinish.requireView(), R.id.bottomDialogAction)

        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Robolectric does not start the activity itself, so the test polls for the recorded
        // intent and builds the activity from it.
        AppDriver.runUntil { started = shadowOf(main).nextStartedActivityForResult; started != null }
        assertEquals(CameraDaggerActivity::class.java.name, started!!.intent.component?.className)
        val camera = Robolectric.buildActivity(CameraDaggerActivity::class.java, started!!.intent).setup().get()
        AppDriver.runUntil { camera.findViewById<View>(R.id.takePicture) != null }
        KickRentals.clickId(camera.window.decorView, R.id.takePicture)
        assertTrue(AppDriver.runUntil { camera.findViewById<View>(R.id.sendPhotoBtn)?.visibility == View.VISIBLE })
        KickRentals.clickId(camera.window.decorView, R.id.sendPhotoBtn)
        assertTrue(AppDriver.runUntil { camera.isFinishing })
        // Passes the camera's result code and intent back to the main activity, as the system
        // would when the camera closes.
        shadowOf(main).receiveResult(started!!.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)

        val summary = KickRentals.shown<RentResultBottomFragment>(main)
        // Start 50 RUB plus 7.5 RUB for each started minute of the ride.
        val cost = AppDriver.texts(summary.requireView()).firstNotNullOf { Regex("([\\d.]+) RUB").find(it) }
        // A cost of 57.5 RUB gives (57.5 - 50) / 7.5 = 1 minute, and 65 RUB gives 2.
        val minutes = (cost.groupValues[1].toDouble() - 50) / 7.5
        // A cost of 60 RUB gives 1.33 minutes, and 50 RUB gives 0, so both fail this check.
        assertTrue(minutes >= 1 && minutes == Math.floor(minutes))
        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("POST api/v1/object-rent-feedback"))
        assertTrue(log.contains("POST api/v1/object-rent-stop"))
        // Once stopped, the rental must be gone from the user's list on the backend.
        assertFalse(KickRentals.ask("GET", "api/v3/objects/my").contains("S-0101"))
    }
}
