package io.dalnorio.rightcar.presentation.activities.splash

import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start job: the app starts from its manifest, opens the launcher activity and goes on to the
 * screen that suits the user.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        AppDriver.signOut()
        AppDriver.firstStartDone()
    }

    @Test
    fun signedInUserGoesToTheMainScreenOfTheProfilesFlow() {
        // A user of the stand-in's seed who has sent the documents of the base registration level;
        // the vehicles of the region put kick-sharing first among the profile's flows.
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, next?.component?.className)
        assertTrue(BackendStandIn.requestLog().contains("GET api/v2/profile"))
    }

    @Test
    fun failedSetupShowsTheErrorAndItsRetryGoesOn() {
        BackendStandIn.failNext("api/v2/setup", status = 500)
        val root = AppDriver.launch(AppDriver.launcherIntent()).get().window.decorView
        assertTrue(AppDriver.runUntil { "Retry" in AppDriver.texts(root) })
        assertNull(shadowOf(AppDriver.app).peekNextStartedActivity())

        AppDriver.click(root, "Retry")
        val next = AppDriver.nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals(2, BackendStandIn.requestLog().count { it == "GET api/v2/setup" })
    }
}
