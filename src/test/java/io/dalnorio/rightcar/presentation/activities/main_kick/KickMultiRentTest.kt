package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Two reserved vehicles share the rentals card; the user cancels the reservation of one and
 * the card keeps the other.
 */
@RunWith(RobolectricTestRunner::class)
class KickMultiRentTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun twoReservedVehiclesShareTheCardAndOneReservationIsCancelled() {
        KickRentals.reserve(101)
        // The bicycle is reserved on tariff 2, as a second reservation held alongside the
        // scooter's.
        KickRentals.reserve(201, tariffId = 2)
        val main = KickRentals.openMainScreen()
        val card = KickRentals.rentalsCard(main, "S-0101")
        // The card's tabs "1" and "2" switch between the two vehicles.
        AppDriver.click(card.requireView(), "2")
        assertTrue(AppDriver.runUntil { "B-0201" in AppDriver.texts(card.requireView()) })
        AppDriver.click(card.requireView(), "1")
        assertTrue(AppDriver.runUntil { "S-0101" in AppDriver.texts(card.requireView()) })

        KickRentals.clickId(card.requireView(), R.id.reservedStateCancelReserveBnt)
        // Cancelling asks for confirmation; the dialog is found by its positive button text, and
        // that button is then clicked.
        val confirm = KickRentals.dialogShowing(main.getString(R.string.cancel_reserve_action_positive))
        AppDriver.click(confirm.window!!.decorView, main.getString(R.string.cancel_reserve_action_positive))

        assertTrue(AppDriver.runUntil { "S-0101" !in AppDriver.texts(card.requireView()) })
        assertTrue("B-0201" in AppDriver.texts(card.requireView()))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v1/object-reserve-cancel"))
        assertFalse(KickRentals.ask("GET", "api/v3/objects/my").contains("S-0101"))
    }
}
