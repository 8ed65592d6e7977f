/*
 * Checks two map tools: the model filter and the region picker. Free vehicles are read as the set
 * of positions of markers without a tag. The test unticks one model in the filter sheet and
 * applies it, which should leave two positions. It then picks the second region from the dialog's
 * list and expects a single position, the region label, and the regions and change-region requests
 * in BackendStandIn's log.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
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
import org.robolectric.shadows.ShadowDialog

/**
 * Map tools of the kick-sharing screen: the model filter narrows the free vehicles the map
 * shows, and choosing another region moves the user there and shows that region's vehicles.
 */
@RunWith(RobolectricTestRunner::class)
class MapToolsTest {

    /**
     * Runs before each test so BackendStandIn serves the seeded vehicles and regions.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun modelFilterAndRegionChangeWhatTheMapShows() {
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val main = Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup().get()
        // Only markers with a null tag count as free; a set drops any markers sharing one
        // position.
        val freeAt = { MapStandIn.visibleMarkers().filter { it.tag == null }.map { it.position.latitude to it.position.longitude }.toSet() }
        // Five free positions are expected before any filter is applied.
        assertTrue(AppDriver.runUntil { freeAt().size == 5 })

        // Filter: the user unticks the scooter model and keeps the city bikes.
        main.findViewById<View>(R.id.btnFilterLayout)!!.performClick()
        // Both lambdas query again on each call, because the sheet and its rows are attached
        // later.
        val sheet = { main.supportFragmentManager.fragments.firstOrNull { it is FilterModelsBottomDialogFragment }?.view }
        val rows = { sheet()?.findViewById<RecyclerView>(R.id.modelsRV)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }.orEmpty() }
        assertTrue(AppDriver.runUntil { rows().size == 2 })
        // The row is picked by its model text rather than its index, so row order does not matter.
        val scooterBox = rows().first { AppDriver.texts(it).contains("Ninebot Max G30") }.findViewById<CheckBox>(R.id.modelCheckbox)!!
        scooterBox.performClick()
        // The never-true condition lets the app work for the full 500 allowance after the tick.
        AppDriver.runUntil(500) { false }
        sheet()!!.findViewById<View>(R.id.bottomDialogAction)!!.performClick()
        // After unticking that model, only these two positions remain.
        assertTrue(AppDriver.runUntil { freeAt() == setOf(55.7589 to 37.619, 55.7531 to 37.6222) })

        // Region: the user picks Saint Petersburg; the map shows the scooters there (one cluster).
        main.findViewById<View>(R.id.mapRegions)!!.performClick()
        // Waits until the latest dialog is an AlertDialog whose list already has an adapter.
        assertTrue(AppDriver.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter != null })
        val regions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Moscow", "Saint Petersburg"), (0 until regions.adapter.count).map { regions.adapter.getItem(it).toString() })
        // Index 1 is Saint Petersburg in the list checked on the line above.
        regions.performItemClick(regions.getChildAt(1), 1, 1)
        // The new region shows one free position, which is the cluster's point.
        assertTrue(AppDriver.runUntil { freeAt() == setOf(59.939 to 30.315) })
        assertEquals("Saint Petersburg", main.findViewById<TextView>(R.id.mapRegions)!!.text.toString())
        assertTrue(BackendStandIn.requestLog().containsAll(listOf("GET api/v1/regions", "POST api/v1/change-region")))
    }
}
