/*
 * Starts the camera activity with the intent the contract builds, checks that the simple-photo
 * fragment is shown and presses the shutter. It then waits for the activity to finish. The test
 * parses the result with the same contract and opens the saved file by the returned name. It
 * expects a non-empty JPEG whose EXIF has a capture time and the latitude passed in.
 */
package io.dalnorio.rightcar.presentation.fragments.camera.simple_photo

import android.app.Activity
import androidx.exifinterface.media.ExifInterface
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shared camera screen, opened through CameraActivityContract as the rental screens
 * open it, takes one photo, saves it with the capture time and the user's position, and hands
 * its name and position back.
 */
@RunWith(RobolectricTestRunner::class)
class CameraSimplePhotoTest {

    @Test
    fun onePhotoIsTakenTaggedAndHandedBack() {
        val contract = CameraActivityContract()
        // The 3 here comes back as the result's position. The LatLngNew value is the position
        // expected in the photo's EXIF.
        val input = CameraActivityInputSettings("inspection_3.jpg", 3, false, null, null, LatLngNew(55.7601, 37.6105))
        // setup() takes the activity through create, start and resume before the fragment check.
        val camera = Robolectric.buildActivity(CameraDaggerActivity::class.java, contract.createIntent(AppDriver.app, input))
            .setup().get()
        assertTrue(camera.supportFragmentManager.fragments.any { it is CameraSimpleFragment })

        camera.findViewById<android.view.View>(R.id.takePicture).performClick()
        assertTrue(AppDriver.runUntil { camera.isFinishing })

        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // parseResult turns the result code and intent into a pair of position and file name.
        val (position, name) = contract.parseResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertEquals(3, position)
        val photo = CameraPermissionHelper.getOrCreateImageFile(AppDriver.app, name!!)
        assertTrue(photo.length() > 0)
        val exif = ExifInterface(photo.absolutePath)
        assertNotNull(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
        // The tolerance of 1e-4 degrees allows for rounding in the EXIF rational encoding of
        // 55.7601.
        assertEquals(55.7601, exif.latLong!![0], 1e-4)
    }
}
