/*
 * Reserves car 301 for the other user and starts the inspection. It presses Continue without
 * taking any photos, expects the missing-photos dialog and checks that no inspection request was
 * sent.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Error path of the car inspection: the inspection without the required photos is not sent; the user is told
 * to take them.
 */
@RunWith(RobolectricTestRunner::class)
class CarInspectionWithoutPhotosTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * The fragment class that screenShowing waits for on each step.
     */
    private val rentalScreen = ConstructorRentalObjectInfoFragment::class.java

    @Test
    fun inspectionWithoutThePhotosIsNotSent() {
        // The reservation is made through the backend with that user's token before the flow
        // opens, so the rental screen starts with a reserved car.
        val flow = CarFlow.open(CarFlow.OTHER_PHONE) { token -> CarFlow.reserve(token, 301) }
        AppDriver.click(CarFlow.screenShowing(flow, rentalScreen, "Start inspection")!!, "Start inspection")
        AppDriver.click(CarFlow.screenShowing(flow, rentalScreen, "Vehicle photos before the rental")!!, "Continue")

        assertTrue(CarFlow.dialogShowing("Please take all the required photos."))
        // The missing object-rate request shows the check stopped the send.
        assertFalse(BackendStandIn.requestLog().contains("POST api/v1/object-rate"))
    }
}
