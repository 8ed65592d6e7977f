/*
 * Covers reserving scooter 101 from its map card: once on the success path, and once where the
 * backend refuses. Both tests share openScooterCard, which polls the map for the marker at the
 * scooter's seed position, taps it and waits for its info card. In the refusal test the scooter is
 * reserved over HTTP between opening the card and tapping reserve, so the app's own request meets
 * a scooter that is already taken.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import com.google.android.gms.maps.model.Marker
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectKickSharingSelectedInfoFragment
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The user taps a free scooter on the map, sees its card with the tariff and reserves it. */
@RunWith(RobolectricTestRunner::class)
class KickReserveTest {

    /**
     * Runs before each test so BackendStandIn serves the seeded scooter.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun freeScooterIsReservedFromItsCard() {
        val main = KickRentals.openMainScreen()
        val card = openScooterCard(main)
        KickRentals.clickId(card.requireView(), R.id.btnObjectReserveStart)

        val rentals = KickRentals.rentalsCard(main, "S-0101")
        // A cancel-reservation action on the rentals card shows the app has moved it into the
        // reserved state.
        assertTrue(main.getString(R.string.cancel_reserve_action_positive) in AppDriver.texts(rentals.requireView()))
        assertTrue("Free reservation: 10 min, then 2.5 RUB" in AppDriver.texts(rentals.requireView()))
        // The app sent its own reserve request, and the backend also lists the rental as reserved.
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-reserve"))
        assertTrue(KickRentals.ask("GET", "api/v3/objects/my").contains("\"status\": \"reserved\""))
    }
}

/** Error path of reserving a scooter: the scooter is reserved from another device meanwhile; the stand-in's refusal is shown. */
@RunWith(RobolectricTestRunner::class)
class KickReserveRefusedTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun reserveTheStandInRefusesShowsItsMessage() {
        val main = KickRentals.openMainScreen()
        val card = openScooterCard(main)
        // Reserving at this point, after the card is open but before the tap, makes the app's
        // reserve request the second one for the scooter.
        KickRentals.reserve(101)
        KickRentals.clickId(card.requireView(), R.id.btnObjectReserveStart)

        val message = "This vehicle is already reserved."
        // Either placement passes, because the refusal may show in the main window or in the
        // latest dialog.
        assertTrue(AppDriver.runUntil {
            message in AppDriver.texts(main.window.decorView) ||
                ShadowDialog.getLatestDialog()?.window?.decorView?.let { message in AppDriver.texts(it) } == true
        })
    }
}

/** The user taps scooter 101 (seed position 55.757, 37.615) on the map and gets its card. */
private fun openScooterCard(main: MainKickActivity): ObjectKickSharingSelectedInfoFragment {
    // Markers appear after the map loads, so the test polls; positions are compared exactly
    // against the seed coordinates.
    var marker: Marker? = null
    AppDriver.runUntil {
        marker = MapStandIn.visibleMarkers().firstOrNull { it.position.latitude == 55.757 && it.position.longitude == 37.615 }
        marker != null
    }
    MapStandIn.clickMarker(marker!!)
    val card = KickRentals.shown<ObjectKickSharingSelectedInfoFragment>(main)
    // The card may fill in after it is attached, so the test waits for the scooter's number.
    assertTrue(AppDriver.runUntil { "S-0101" in AppDriver.texts(card.requireView()) })
    return card
}
