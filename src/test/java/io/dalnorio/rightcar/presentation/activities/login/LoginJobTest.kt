package io.dalnorio.rightcar.presentation.activities.login

import android.Manifest
import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login job: the phone screen asks the server for a code, the code screen signs the user in
 * and the app goes on to the screen that suits the user.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        // The user has allowed notifications, so login asks for nothing before its screens.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.signOut()
        AppDriver.firstStartDone()
    }

    /** Opens the app from the launcher as a user without a token; the splash goes on to login. */
    private fun openLoginScreen(): View {
        AppDriver.launch(AppDriver.launcherIntent())
        val login = AppDriver.nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        val root = AppDriver.launch(login!!).get().window.decorView
        assertTrue(AppDriver.runUntil { "Get the code" in AppDriver.texts(root) })
        return root
    }

    /** Sends [phone] from the phone screen; returns the root. */
    private fun openCodeScreenFor(phone: String): View {
        val root = openLoginScreen()
        AppDriver.type(root, R.id.loginPhoneInput, phone)
        AppDriver.click(root, "Get the code")
        // The code screen names the phone; the log check then confirms that the signup call was
        // sent.
        assertTrue(AppDriver.runUntil { "We sent the code to $phone" in AppDriver.texts(root) })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/signup"))
        return root
    }

    /**
     * Reads the first value the stored-token flow emits, blocking the test thread until it
     * arrives.
     */
    private fun storedToken(): String? = runBlocking {
        UserPreferencesImpl(AppDriver.app).getAuthToken().first()
    }

    @Test
    fun emptyPhoneIsRefusedOnThePhoneScreen() {
        val root = openLoginScreen()
        // Counting signups before the click lets the later check prove that the empty phone sent
        // no request, whatever earlier steps logged.
        val signups = BackendStandIn.requestLog().count { it == "POST api/v2/signup" }
        AppDriver.click(root, "Get the code")

        assertTrue(AppDriver.runUntil { "Enter your phone number" in AppDriver.texts(root) })
        assertEquals(signups, BackendStandIn.requestLog().count { it == "POST api/v2/signup" })
    }

    @Test
    fun newUserSignsInWithTheSmsCodeAndGoesOnToRegistration() {
        val root = openCodeScreenFor("79990002233")
        AppDriver.type(root, R.id.loginCodeInput, BackendStandIn.nextSmsCode())
        AppDriver.click(root, "Sign in")

        val next = AppDriver.nextStartedActivity()
        assertEquals(RegistrationActivity::class.java.name, next?.component?.className)
        assertTrue(BackendStandIn.requestLog().contains("POST api/v1/auth"))
        assertFalse(storedToken().isNullOrBlank())
    }

    @Test
    fun registeredUserGoesOnToTheMainScreenOfTheProfilesFlow() {
        val root = openCodeScreenFor("79990000001")
        AppDriver.type(root, R.id.loginCodeInput, BackendStandIn.nextSmsCode())
        AppDriver.click(root, "Sign in")

        val next = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, next?.component?.className)
        assertFalse(storedToken().isNullOrBlank())
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndStaysOnTheCodeScreen() {
        val root = openCodeScreenFor("79990003344")
        val code = BackendStandIn.nextSmsCode()
        // Picks a code sure to differ from the right one: a real 0000 gets 1111, and any other
        // code gets 0000.
        AppDriver.type(root, R.id.loginCodeInput, if (code == "0000") "1111" else "0000")
        AppDriver.click(root, "Sign in")

        assertTrue(AppDriver.runUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { "The code is incorrect." in AppDriver.texts(it) } == true
        })
        // No activity was started, so the wrong code did not move the app on.
        assertNull(shadowOf(AppDriver.app).peekNextStartedActivity())
        assertTrue("We sent the code to 79990003344" in AppDriver.texts(root))
        // A refused code leaves the stored token blank.
        assertTrue(storedToken().isNullOrBlank())
    }
}
