/*
 * Opens the login screen after a signed-out start and taps the service-documents link. It waits
 * for the bottom sheet listing the server's documents, then picks one. The test checks that the
 * reader is started with that document attached. The sheet's root is captured during the wait so
 * the click afterwards goes to the same view that passed the check.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents

import android.Manifest
import android.view.View
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.presentation.activities.reader.ReaderActivity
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
 * The service documents job: the link on the login screen lists the server's documents in a
 * bottom sheet, and a document opens in the reader.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        // The permission and the two preference steps set up a signed-out start that goes to
        // login.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.signOut()
        AppDriver.firstStartDone()
    }

    @Test
    fun documentsLinkListsTheServersDocumentsAndOpensOneInTheReader() {
        AppDriver.launch(AppDriver.launcherIntent())
        val root = AppDriver.launch(AppDriver.nextStartedActivity()!!).get().window.decorView
        assertTrue(AppDriver.runUntil { "Get the code" in AppDriver.texts(root) })
        AppDriver.click(root, "By continuing you accept the terms of the service documents")

        // Assigned inside the wait's lambda and read afterwards, so it holds the decor view from
        // the pass that succeeded.
        var sheet: View? = null
        assertTrue(AppDriver.runUntil {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView
            sheet?.let { AppDriver.texts(it).containsAll(listOf("Public offer", "Privacy policy")) } == true
        })
        // The listed titles come from the GET api/v1/files response.
        assertTrue(BackendStandIn.requestLog().contains("GET api/v1/files"))

        // The tap goes to the text's nearest clickable ancestor, or it becomes an item click if
        // the text sits in an AdapterView row.
        AppDriver.click(sheet!!, "Public offer")
        val reader = AppDriver.nextStartedActivity()
        assertEquals(ReaderActivity::class.java.name, reader?.component?.className)
        // The untyped getParcelableExtra is deprecated on newer APIs. The reader gets the picked
        // Document under the document_info key.
        @Suppress("DEPRECATION")
        assertEquals("Public offer", reader?.getParcelableExtra<Document>("document_info")?.title)
    }
}
