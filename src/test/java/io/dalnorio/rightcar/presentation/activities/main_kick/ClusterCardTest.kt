package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsBottomDialogFragmentNew
import io.dalnorio.rightcar.stubs.maps.MapStandIn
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
 * The cluster card of the kick-sharing map: two scooters standing a few metres apart show as
 * one cluster marker; a tap on it opens the card listing both.
 */
@RunWith(RobolectricTestRunner::class)
class ClusterCardTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun aTapOnAClusterOpensTheCardWithItsVehicles() {
        val token = AppDriver.signIn(phone = "79990000001")
        // The user's region is Saint Petersburg, where the seed's scooters S-0111 and S-0112 stand together.
        BackendStandIn.request("POST", "api/v1/change-region", "ChangeRegionForm[region_id]=2",
            "application/x-www-form-urlencoded", token = token)
        AppDriver.launch(AppDriver.launcherIntent())
        val main = Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup().get()
        val free = { MapStandIn.visibleMarkers().filter { it.position.latitude > 59 } }
        assertTrue(AppDriver.runUntil { free().isNotEmpty() })
        assertEquals(1, free().size)

        MapStandIn.clickMarker(free().single())
        val card = { main.supportFragmentManager.fragments.filterIsInstance<ClusterItemsBottomDialogFragmentNew>().firstOrNull()?.view }
        assertTrue(AppDriver.runUntil {
            card()?.let(AppDriver::texts)?.containsAll(listOf("Vehicles here: 2", "S-0111", "S-0112")) == true
        })
    }
}
