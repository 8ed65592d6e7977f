package io.dalnorio.rightcar.presentation.activities.main_kick

import android.Manifest
import androidx.fragment.app.DialogFragment
import io.dalnorio.rightcar.stubs.LocationStandIn
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/**
 * Cards of the kick-sharing map: a tap on a station's marker opens the station's card with
 * the vehicles standing there, a tap on a zone's marker opens the zone's card, and a tap on a
 * scooter draws the walking route to it from the user's position.
 */
@RunWith(RobolectricTestRunner::class)
class MapCardsTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun stationZoneAndScooterMarkersOpenTheirCards() {
        LocationStandIn.moveTo(55.7561, 37.6141)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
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
        (card("ItemInfoBottomDialogFragment") as DialogFragment).dismiss()

        // Scooter 101's card asks the stand-in for the walking route, and the map draws it from the user to the scooter.
        MapStandIn.clickMarker(MapStandIn.visibleMarkers().first { it.position.latitude == 55.757 && it.position.longitude == 37.615 })
        val routes = { MapStandIn.maps().flatMap(MapStandIn::polylines).map { it.points.first() to it.points.last() } }
        assertTrue(AppDriver.runUntil {
            routes().any { (from, to) -> abs(from.latitude - 55.7561) + abs(from.longitude - 37.6141) + abs(to.latitude - 55.757) + abs(to.longitude - 37.615) < 1e-4 }
        })
        val log = BackendStandIn.requestLog()
        assertTrue(log.containsAll(listOf("GET api/v2/stations-objects", "GET api/v2/stations-photos", "GET api/v2/geofences-photos",
            "POST google/maps/api/directions/json")))
    }
}
