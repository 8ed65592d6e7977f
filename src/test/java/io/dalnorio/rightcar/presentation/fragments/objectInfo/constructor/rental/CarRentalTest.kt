package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import android.graphics.Bitmap
import android.graphics.Color
import io.dalnorio.rightcar.stubs.CameraStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With a car reserved, the user starts the inspection, takes the required photos, sends
 * the inspection, accepts the act and the rental starts. Each photo goes out as its own picture.
 */
@RunWith(RobolectricTestRunner::class)
class CarRentalTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    private val rentalScreen = ConstructorRentalObjectInfoFragment::class.java

    @Test
    fun userInspectsTheReservedCarSignsTheActAndTakesIt() {
        val flow = CarFlow.open { token -> CarFlow.reserve(token, 302) }
        AppDriver.click(CarFlow.screenShowing(flow, rentalScreen, "Start inspection")!!, "Start inspection")

        val inspection = CarFlow.screenShowing(flow, rentalScreen, "Vehicle photos before the rental")!!
        for (color in listOf(Color.RED, Color.BLUE)) {
            CameraStandIn.scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            CarFlow.takePhoto(flow, inspection)
        }
        AppDriver.click(inspection, "Scratches")
        AppDriver.click(inspection, "Continue")

        AppDriver.click(CarFlow.screenShowing(flow, rentalScreen, "Accept and start")!!, "Accept and start")
        assertNotNull(CarFlow.screenShowing(flow, rentalScreen, "Finish rental"))

        val log = BackendStandIn.requestLog()
        assertTrue(log.containsAll(listOf("POST api/v1/object-rent", "POST api/v1/object-rate", "POST api/v1/object-taken")))
        // The inspection reached the stand-in under the setup's photo field names, with the remark.
        val act = BackendStandIn.request("GET", "api/v1/receipt?object_id=302", token = CarFlow.token)
        assertTrue(act, "Photos: photo_back, photo_front." in act && "Remarks: scratch." in act)
        // The two shots reached it as two different pictures.
        val photos = BackendStandIn.request("POST", "__control/car-photos", """{"object_id": 302}""")
        assertEquals(photos, 2, Regex("\"(\\w+)\": \"(\\w+)\"").findAll(photos).map { it.groupValues[2] }.toSet().size)
    }
}
