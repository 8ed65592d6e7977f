package io.dalnorio.rightcar.presentation.activities.courier

import android.Manifest
import android.view.View
import android.widget.EditText
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.stubs.CameraStandIn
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
 * Courier vehicle data: a courier with no vehicle adds one by scanning its device's QR code
 * with the camera and then changes its number; a code the backend does not know is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CourierVehicleEditTest {

    /**
     * Camera permission is granted up front so that opening the scanner shows no permission
     * prompt.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Signs in, follows the launcher to CourierActivity and stops on the empty add form; each wait
     * must succeed, so a broken step fails here rather than later.
     */
    private fun openCourierScreen(): View {
        AppDriver.signIn(phone = "79990000031")
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(CourierActivity::class.java.name, next?.component?.className)
        val content = AppDriver.launch(next!!).get().findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { "You have no vehicle yet. Add one by its IoT serial number." in AppDriver.texts(content) })
        assertTrue(AppDriver.click(content, "Add vehicle"))
        assertTrue(AppDriver.runUntil { "Scan QR code" in AppDriver.texts(content) })
        return content
    }

    /**
     * The inputs are compound views: the id picks the wrapper, and the editable text inside it has
     * the id textAreaET.
     */
    private fun field(content: View, id: Int): EditText =
        content.findViewById<View>(id).findViewById(R.id.textAreaET)

    @Test
    fun courierAddsAVehicleByItsQrCodeAndChangesItsNumber() {
        val content = openCourierScreen()
        field(content, R.id.inputTextViewNumber).setText("A123AA77")
        assertTrue(AppDriver.click(content, "Scan QR code"))
        assertTrue(AppDriver.runUntil { content.findViewById<View>(R.id.cameraPreview) != null })
        CameraStandIn.showFrame(CameraStandIn.qrBitmap("IOT-0002"))
        assertTrue(AppDriver.runUntil { field(content, R.id.inputTextViewSerialIoT).text.toString() == "IOT-0002" })

        assertTrue(AppDriver.click(content, "Save"))
        assertTrue(AppDriver.runUntil { AppDriver.texts(content).containsAll(listOf("A123AA77", "IOT-0002", "Change number")) })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/personal-objects/add"))

        assertTrue(AppDriver.click(content, "Change number"))
        assertTrue(AppDriver.runUntil { "Save" in AppDriver.texts(content) })
        field(content, R.id.inputTextViewNumber).setText("B456BB77")
        assertTrue(AppDriver.click(content, "Save"))
        assertTrue(AppDriver.runUntil { "B456BB77" in AppDriver.texts(content) })
        assertTrue(BackendStandIn.requestLog().contains("POST api/v3/personal-objects/update"))
    }

    @Test
    fun anUnknownDeviceCodeIsRefused() {
        val content = openCourierScreen()
        field(content, R.id.inputTextViewNumber).setText("A123AA77")
        field(content, R.id.inputTextViewSerialIoT).setText("IOT-9999")
        assertTrue(AppDriver.click(content, "Save"))
        // The refusal shows in a dialog, outside the activity's content, so the test searches the
        // latest dialog's window instead.
        assertTrue(AppDriver.runUntil {
            ShadowDialog.getLatestDialog()?.let { "No device with this code." in AppDriver.texts(it.window!!.decorView) } == true
        })
    }
}
