package io.dalnorio.rightcar.presentation.activities.main_kick

import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawer menu and flow switch: the map's menu button opens the drawer with its items,
 * and picking the car-sharing flow on the map opens that flow's screen.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun drawerOpensAndSwitchesFlow() {
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val main = Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup().get()
        assertTrue(AppDriver.runUntil { main.findViewById<View>(R.id.mapMenuCard)?.isShown == true })

        main.findViewById<View>(R.id.mapMenuCard)!!.performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // Robolectric draws no frames: the host steps the drawer's slide as each frame would.
        assertTrue(AppDriver.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
            drawer.isDrawerOpen(GravityCompat.START)
        })
        assertTrue(AppDriver.texts(main.findViewById(R.id.menuRecyclerView)!!).contains("Subscriptions"))

        // The map's flow list: the car-sharing item opens the car-sharing screen in place of this one.
        val flows = main.findViewById<RecyclerView>(R.id.mapVehiclesRecyclerView)!!
        (0 until flows.childCount).forEach { flows.getChildAt(it).findViewById<View>(R.id.rentFlowCard)!!.performClick() }
        assertEquals(ConstructorRentalFlowActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
        assertTrue(main.isFinishing)
    }
}
