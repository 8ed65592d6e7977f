package io.dalnorio.rightcar.presentation.activities.about_service

import android.content.Intent
import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity
import io.dalnorio.rightcar.presentation.activities.reader.ReaderActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.MainDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * About the service: from the drawer the user sees the stand-in's contacts and documents;
 * a tap on the phone opens the dialer and a tap on a document opens the reader.
 */
@RunWith(RobolectricTestRunner::class)
class AboutServiceTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun contactsAndDocumentsShowThePhoneDialsADocumentOpens() {
        val intent = MainDrawer.tap(MainDrawer.start(), "About the service")
        assertEquals(AboutUsActivity::class.java.name, intent.component?.className)
        val content = AppDriver.launch(intent).get().findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil {
            AppDriver.texts(content).containsAll(listOf("help@rightcar.example", "+7 800 555-01-02", "Telegram", "VK",
                "Public offer", "Privacy policy"))
        })

        assertTrue(AppDriver.click(content, "+7 800 555-01-02"))
        val dial = AppDriver.nextStartedActivity()
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        // The dial intent carries the number exactly as shown, spaces included, in a tel: URI.
        assertEquals("tel:+7 800 555-01-02", dial?.data.toString())

        assertTrue(AppDriver.click(content, "Public offer"))
        assertEquals(ReaderActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v1/contacts"))
        assertTrue(log.contains("GET api/v1/files"))
    }

    @Test
    fun contactsThatFailToLoadShowOnRetryAndTheProgressGoes() {
        val intent = MainDrawer.tap(MainDrawer.start(), "About the service")
        // This is set after the drawer tap and before launch, so the screen's own first contacts
        // request gets the 500. The retry below succeeds, which shows that only that one request
        // fails.
        BackendStandIn.failNext("api/v1/contacts", status = 500)
        val activity = AppDriver.launch(intent).get()
        val screen = activity.window.decorView
        assertTrue(AppDriver.runUntil { activity.getString(R.string.error_cause_server_unavailable) in AppDriver.texts(screen) })
        assertTrue(AppDriver.click(screen, "Retry"))
        assertTrue(AppDriver.runUntil { "help@rightcar.example" in AppDriver.texts(screen) })
        // The progress dialog shown while loading must be dismissed once the retried load
        // completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
