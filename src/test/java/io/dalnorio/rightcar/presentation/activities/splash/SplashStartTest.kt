package io.dalnorio.rightcar.presentation.activities.splash

import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start job: the app starts from its manifest, opens the launcher activity and goes on to the
 * screen that suits the user.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun newUserIsSentToLogin() {
        val splash = AppDriver.launch(AppDriver.launcherIntent()).get()
        assertTrue(splash is SplashScreenActivity)
        val next = AppDriver.nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(BackendStandIn.requestLog().contains("GET api/v2/setup"))
    }
}
