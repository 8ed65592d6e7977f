package io.dalnorio.rightcar.presentation.activities.how_to_use

import android.content.Context
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How to use: the first start of a user without a token goes from the splash to how-to-use,
 * whose action opens login; a later start goes from the splash straight to login, as does a start
 * after the older store that saw how-to-use has moved.
 */
@RunWith(RobolectricTestRunner::class)
class HowToUseJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun firstStartShowsHowToUseThenLoginAndALaterStartGoesToLogin() {
        assertTrue(AppDriver.launch(AppDriver.launcherIntent()).get() is SplashScreenActivity)
        val howToUse = AppDriver.nextStartedActivity()
        assertEquals(HowToUseActivity::class.java.name, howToUse?.component?.className)
        val root = AppDriver.launch(howToUse!!).get().window.decorView
        assertTrue("How to use" in AppDriver.texts(root))
        assertTrue(AppDriver.click(root, "Continue"))
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
        assertTrue(BackendStandIn.requestLog().contains("GET api/v2/setup"))

        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
    }

    @Test
    fun aSignedOutUserWhoSawHowToUseBeforeTheStoreMovedGoesToLogin() {
        // The new store is as on a fresh install; the old one says how-to-use was seen.
        runBlocking { UserPreferencesImpl(AppDriver.app).migrateFromPreferences("", true, false) }
        AppDriver.app.getSharedPreferences("rightcar_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_the_first_open", false).commit()
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
    }
}
