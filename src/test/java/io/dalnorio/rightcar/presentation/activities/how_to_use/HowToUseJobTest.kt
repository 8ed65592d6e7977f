package io.dalnorio.rightcar.presentation.activities.how_to_use

import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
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
 * How to use (J03): the first start of a user without a token goes from the splash to how-to-use,
 * whose action opens login; a later start goes from the splash straight to login.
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
}
