/*
 * Takes a signed-in user with no documents from the launcher to the registration form. The test
 * types a name, opens the photo source dialog and answers the gallery picker with a real JPEG
 * file. It then sends the form and expects the main screen and a document upload request. The
 * picker's intent must be read before its result can be handed back, because receiveResult matches
 * the result to that intent.
 */
package io.dalnorio.rightcar.presentation.activities.registration

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The registration job: a signed-in user who has sent no documents fills the form of the base
 * level, picks the passport photo from the gallery and sends it; the app goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
        // This phone's seed user has sent no documents, so the launcher goes to registration and
        // not to the main screen.
        AppDriver.signIn(phone = "79990004455")
    }

    @Test
    fun newUserSendsTheFormWithAPickedPhotoAndGoesOnToTheMainScreen() {
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(RegistrationActivity::class.java.name, next?.component?.className)
        val registration = AppDriver.launch(next!!).get()
        val root = registration.window.decorView
        assertTrue(AppDriver.runUntil { "Passport, main page" in AppDriver.texts(root) })

        // Sets the field's text directly, with no key events.
        AppDriver.type(root, R.id.registrationFieldInput, "Ivan Petrov")
        AppDriver.click(root, "Passport, main page")
        assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        AppDriver.click(ShadowDialog.getLatestDialog().window!!.decorView, "Choose from the gallery")

        // The gallery answers the picker with a photo.
        val picker = AppDriver.nextStartedActivity()
        assertEquals(Intent.ACTION_GET_CONTENT, picker?.action)
        // The picked Uri must point to a decodable image. An 8×8 ARGB bitmap compressed at quality
        // 90 gives a small valid JPEG in the cache directory.
        val photo = File(AppDriver.app.cacheDir, "passport.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers RESULT_OK with the file Uri to the registration activity, as if the gallery had
        // answered the picker started above.
        shadowOf(registration).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(AppDriver.runUntil { "Photo added" in AppDriver.texts(root) })

        AppDriver.click(root, "Send")
        val main = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, main?.component?.className)
        // The request log proves the form was uploaded, not just that the screen changed.
        assertTrue(BackendStandIn.requestLog().contains("POST api/v1/documents"))
    }
}
