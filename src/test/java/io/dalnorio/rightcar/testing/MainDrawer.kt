package io.dalnorio.rightcar.testing

import android.content.Intent
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The side drawer of the main screen, as a signed-in user reaches it from the launcher.
 */
object MainDrawer {

    /** Starts the app for the seed's user and opens the main screen's drawer. */
    fun start(phone: String = "79990000001"): MainKickActivity {
        AppDriver.signIn(phone)
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainKickActivity::class.java, next).setup().get()
    }

    /** Opens the drawer, taps the item [title] (the header when null); the screen it starts. */
    fun tap(main: MainKickActivity, title: String?): Intent {
        main.openDrawer()
        val tapped = AppDriver.runUntil {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)  // lets the drawer slide in and lay out
            if (title == null) main.binding.menuHeaderLayout.root.performClick()
            else main.binding.menuRecyclerView.let { list ->  // scrolls down to items below the fold
                AppDriver.click(list, title) || run { list.scrollBy(0, list.height / 2); false }
            }
        }
        assertTrue("no drawer item $title among ${AppDriver.texts(main.binding.menuRecyclerView)}" +
            " (${main.menuDrawerAdapter.itemCount} items)", tapped)
        return AppDriver.nextStartedActivity()!!
    }
}
