package io.dalnorio.rightcar.presentation.activities.main_kick

import androidx.fragment.app.DialogFragment
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Cards of the kick-sharing map (J10): a tap on a station's marker opens the station's card with
 * the vehicles standing there, a tap on a zone's marker opens the zone's card.
 */
@RunWith(RobolectricTestRunner::class)
class MapCardsTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun stationAndZoneMarkersOpenTheirCards() {
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val main = Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup().get()
        val marker = { title: String -> MapStandIn.visibleMarkers().firstOrNull { it.title == title } }
        assertTrue(AppDriver.runUntil { marker("Teatralnaya") != null && marker("Filling station") != null })

        // The station's card lists the bicycle standing there.
        MapStandIn.clickMarker(marker("Teatralnaya")!!)
        val card = { name: String -> main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } }
        assertTrue(AppDriver.runUntil { card("StationObjectsBottomDialogFragment")?.view?.let(AppDriver::texts)?.contains("B-0201") == true })
        (card("StationObjectsBottomDialogFragment") as DialogFragment).dismiss()

        // The zone's card shows its title and address.
        MapStandIn.clickMarker(marker("Filling station")!!)
        assertTrue(AppDriver.runUntil {
            card("ItemInfoBottomDialogFragment")?.view?.let(AppDriver::texts)?.containsAll(listOf("Filling station", "Solyanka st. 2")) == true
        })
        val log = BackendStandIn.requestLog()
        assertTrue(log.containsAll(listOf("GET api/v2/stations-objects", "GET api/v2/stations-photos", "GET api/v2/geofences-photos")))
    }
}
