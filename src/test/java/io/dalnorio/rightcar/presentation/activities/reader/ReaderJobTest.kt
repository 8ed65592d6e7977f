/*
 * Drives a signed-out start to the login screen, opens the service-documents link, picks the
 * privacy policy from the dialog that appears, and checks that the reader shows the title and
 * loads the HTML. Each wait goes through AppDriver.runUntil, which idles the main looper and polls
 * until its condition holds or ten seconds pass.
 */
package io.dalnorio.rightcar.presentation.activities.reader

import android.Manifest
import android.webkit.WebView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The reader job: a service document the stand-in serves with its text opens in the reader, which
 * shows its title and its HTML.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With no token and the first start marked done, the launcher goes on to login rather than
        // to how-to-use.
        AppDriver.signOut()
        AppDriver.firstStartDone()
    }

    @Test
    fun documentFromTheLoginScreenOpensInTheReaderWithItsText() {
        AppDriver.launch(AppDriver.launcherIntent())
        val login = AppDriver.launch(AppDriver.nextStartedActivity()!!).get().window.decorView
        assertTrue(AppDriver.runUntil { "Get the code" in AppDriver.texts(login) })
        AppDriver.click(login, "By continuing you accept the terms of the service documents")
        // The click runs inside the wait, so it is retried on each pass. It counts only once the
        // latest dialog exists and shows a visible "Privacy policy" text.
        assertTrue(AppDriver.runUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppDriver.click(it, "Privacy policy") } == true
        })

        val reader = AppDriver.launch(AppDriver.nextStartedActivity()!!).get()
        val root = reader.window.decorView
        assertTrue(AppDriver.runUntil { "Privacy policy" in AppDriver.texts(root) })
        // The shadow records the last loadDataWithBaseURL call, so the HTML is checked without any
        // rendering.
        val page = shadowOf(root.findViewById<WebView>(R.id.readerWebView)).lastLoadDataWithBaseURL
        assertEquals("text/html", page.mimeType)
        assertTrue(page.data.contains("How we handle your personal data."))
    }
}
