/*
 * Two ways the stored auth token gets cleared and the app returns to login. In the first, a
 * signed-in user taps log out in the profile. In the second, a token BackendStandIn does not
 * accept is stored before launch. storedToken reads the token through UserPreferencesImpl, so both
 * tests check storage as well as the screen that opens.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The log-out job: the profile's button, and a token the server no longer knows, both clear the
 * stored token and bring the user back to login.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutJobTest {

    /**
     * Runs before each test so BackendStandIn can answer the sign-in and token checks.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * Blocks on the first value of the token flow; that value is what these tests check.
     */
    private fun storedToken(): String? = runBlocking {
        UserPreferencesImpl(AppDriver.app).getAuthToken().first()
    }

    @Test
    fun logOutInTheProfileClearsTheTokenAndOpensLogin() {
        AppDriver.signIn(phone = "79990000001")
        val root = AppDriver.launch(ProfileActivity.newInstance(AppDriver.app)).get().window.decorView
        assertTrue(AppDriver.runUntil { "Log out" in AppDriver.texts(root) })
        AppDriver.click(root, "Log out")

        val next = AppDriver.nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // Polled rather than checked once, because the token may be cleared after the login screen
        // has started.
        assertTrue(AppDriver.runUntil { storedToken().isNullOrBlank() })
    }

    @Test
    fun tokenTheServerRefusesIsClearedAndTheAppGoesToLogin() {
        // Stores the token before launch so the first backend call carries it.
        runBlocking { UserPreferencesImpl(AppDriver.app).updateAuthToken("expired0token") }
        AppDriver.firstStartDone()
        AppDriver.launch(AppDriver.launcherIntent())

        val next = AppDriver.nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // Checked at once, because here the token must already be cleared by the time login
        // starts.
        assertTrue(storedToken().isNullOrBlank())
    }
}
