package io.dalnorio.rightcar.presentation.activities.constructor

import android.Manifest
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment
import io.dalnorio.rightcar.stubs.LocationStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The car-sharing ("constructor") map screen: a signed-in user opens the car flow as the program
 * does, only the free cars the stand-in holds reach its view model, and with the user's position
 * beside car 302 "Find the nearest car" opens that car's card.
 */
@RunWith(RobolectricTestRunner::class)
class CarMapScreenTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun freeCarsOfTheStandInReachTheMapScreenAndTheNearestOneIsFound() {
        LocationStandIn.moveTo(55.7499, 37.6248)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = CarFlow.open(phone = "79990000001")
        val map = CarFlow.screenShowing(activity, MapConstructorFragment::class.java, "Find the nearest car")!!

        // The seed's free objects of the car-sharing flow: cars 301 and 302, no scooters or bicycles.
        val freeIds = { activity.viewModel.freeObjectsNewLiveData.value.orEmpty().flatMap(::objectIds).toSet() }
        assertTrue(AppDriver.runUntil { freeIds().isNotEmpty() })
        assertEquals(setOf(301L, 302L), freeIds())

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v2/objects"))
        assertTrue(log.contains("GET api/v3/objects/my"))

        AppDriver.click(map, "Find the nearest car")
        assertNotNull(CarFlow.screenShowing(activity, ConstructorSelectedObjectInfoFragment::class.java, "B456EK777"))
    }

    private fun objectIds(marker: FreeMarker): List<Long> = when (marker) {
        is FreeMarker.FreeObjectsMarker -> listOf(marker.objectId)
        is FreeMarker.FreeObjectsCluster -> marker.objectsList.map { it.objectId.toLong() }
    }
}
