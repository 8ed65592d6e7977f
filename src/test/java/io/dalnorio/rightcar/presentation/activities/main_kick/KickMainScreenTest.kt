package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The kick-sharing main screen's data: a signed-in user reaches MainKickActivity from the launcher
 * and the free scooters and bicycles the stand-in holds reach the screen's view model.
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

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v2/objects"))
        assertTrue(log.contains("GET api/v3/objects/my"))
    }

    private fun objectIds(marker: FreeMarker): List<Long> = when (marker) {
        is FreeMarker.FreeObjectsMarker -> listOf(marker.objectId)
        is FreeMarker.FreeObjectsCluster -> marker.objectsList.map { it.objectId.toLong() }
    }
}
