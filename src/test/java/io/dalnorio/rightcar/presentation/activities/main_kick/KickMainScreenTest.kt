package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The kick-sharing main screen's data: a signed-in user reaches MainKickActivity from the launcher,
 * the free scooters and bicycles the stand-in holds reach the screen's view model and the map shows
 * a marker for each, and its zones and stations.
 */
@RunWith(RobolectricTestRunner::class)
class KickMainScreenTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun freeKickSharingObjectsOfTheStandInReachTheMainScreen() {
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainKickActivity::class.java, next).setup().get()
        // The seed's free objects of the kick-sharing flow: three scooters and two bicycles, no cars.
        val freeIds = { main.viewModel.freeObjectsNewLiveData.value.orEmpty().flatMap(::objectIds).toSet() }
        assertTrue(AppDriver.runUntil { freeIds().isNotEmpty() })
        assertEquals(setOf(101L, 102L, 103L, 201L, 202L), freeIds())

        // The map shows one marker per free object, and the stand-in's zones and stations.
        val seen = { MapStandIn.visibleMarkers().map { it.position.latitude to it.position.longitude }.toSet() }
        val freeAt = setOf(55.757 to 37.615, 55.7545 to 37.6201, 55.7512 to 37.6089, 55.7589 to 37.619, 55.7531 to 37.6222)
        assertTrue(AppDriver.runUntil { seen().containsAll(freeAt) })
        val titles = MapStandIn.visibleMarkers().mapNotNull { it.title }
        assertTrue(titles.containsAll(listOf("Filling station", "Teatralnaya", "Varvarka")))

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v2/objects"))
        assertTrue(log.contains("GET api/v3/objects/my"))
    }

    private fun objectIds(marker: FreeMarker): List<Long> = when (marker) {
        is FreeMarker.FreeObjectsMarker -> listOf(marker.objectId)
        is FreeMarker.FreeObjectsCluster -> marker.objectsList.map { it.objectId.toLong() }
    }
}
