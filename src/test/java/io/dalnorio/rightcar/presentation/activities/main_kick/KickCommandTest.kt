package io.dalnorio.rightcar.presentation.activities.main_kick

import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * During a rental the user pauses the scooter through the command sheet; the card then
 * offers to continue.
 */
@RunWith(RobolectricTestRunner::class)
class KickCommandTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun runningScooterIsPausedThroughTheCommandSheet() {
        KickRentals.reserve(101)
        KickRentals.take(101)
        val main = KickRentals.openMainScreen()
        val card = KickRentals.rentalsCard(main, "S-0101")
        KickRentals.clickId(card.requireView(), R.id.rentedTakenStateGoParkBnt)

        // The go-park button opens the command sheet, whose action is expected to read Pause.
        val sheet = KickRentals.shown<CommandBottomSheetFragment>(main)
        assertTrue("Pause" in AppDriver.texts(sheet.requireView()))
        KickRentals.clickId(sheet.requireView(), R.id.bottomDialogAction)

        assertTrue(AppDriver.runUntil {
            card.requireView().findViewById<View>(R.id.rentedParkStateGoTakenBnt).visibility == View.VISIBLE
        })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v1/object-command"))
        assertTrue(KickRentals.ask("GET", "api/v3/objects/my").contains("\"status\": \"park\""))
    }
}
