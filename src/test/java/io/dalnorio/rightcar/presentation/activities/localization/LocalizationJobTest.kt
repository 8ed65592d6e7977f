package io.dalnorio.rightcar.presentation.activities.localization

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The language screen. Nothing in the app opens it (no menu, settings or profile item names
 * it), so it is started by its own intent, LocalizationActivity.newInstance. Picking a language
 * stores it as the app's locale and shows the screen in it; back restarts the app at the splash.
 */
@RunWith(RobolectricTestRunner::class)
class LocalizationJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun pickedLanguageIsStoredAndBackRestartsAtTheSplash() {
        val screen = AppDriver.launch(LocalizationActivity.newInstance(AppDriver.app)).get() as LocalizationActivity
        val root = screen.window.decorView
        assertTrue(AppDriver.runUntil { AppDriver.texts(root).containsAll(listOf("Language", "English", "Русский")) })

        assertTrue(AppDriver.click(root, "Русский"))
        assertTrue(AppDriver.runUntil { "Язык" in AppDriver.texts(root) })
        assertEquals("ru", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        screen.onBackPressedDispatcher.onBackPressed()
        val restart = AppDriver.nextStartedActivity()!!
        assertEquals(SplashScreenActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
    }
}
