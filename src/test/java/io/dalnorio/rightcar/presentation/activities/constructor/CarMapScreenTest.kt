package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The car-sharing ("constructor") map screen's data: a signed-in user opens the car flow as the
 * program does, the map fragment shows and only the free cars the stand-in holds reach its view model.
 */
@RunWith(RobolectricTestRunner::class)
class CarMapScreenTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun freeCarsOfTheStandInReachTheMapScreen() {
        AppDriver.signIn(phone = "79990000001")
        val intent = CarSharing.getRequiredActivityIntent(AppDriver.app)
        val activity = Robolectric.buildActivity(ConstructorRentalFlowActivity::class.java, intent).setup().get()
        assertTrue(AppDriver.runUntil {
            activity.supportFragmentManager.fragments.any { it is MapConstructorFragment }
        })

        // The seed's free objects of the car-sharing flow: cars 301 and 302, no scooters or bicycles.
        val freeIds = { activity.viewModel.freeObjectsNewLiveData.value.orEmpty().flatMap(::objectIds).toSet() }
        assertTrue(AppDriver.runUntil { freeIds().isNotEmpty() })
        assertEquals(setOf(301L, 302L), freeIds())

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v2/objects"))
        assertTrue(log.contains("GET api/v3/objects/my"))
    }

    private fun objectIds(marker: FreeMarker): List<Long> = when (marker) {
        is FreeMarker.FreeObjectsMarker -> listOf(marker.objectId)
        is FreeMarker.FreeObjectsCluster -> marker.objectsList.map { it.objectId.toLong() }
    }
}
