package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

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
 * Error path of finishing a car rental: finishing without the parking photo is not sent; the user is told to take it.
 */
@RunWith(RobolectricTestRunner::class)
class CarFinishWithoutPhotoTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun finishWithoutTheParkingPhotoIsNotSent() {
        val (_, feedback) = CarFlow.openFeedbackScreen(CarFlow.OTHER_PHONE, 301)
        AppDriver.click(feedback, "Finish rental")

        assertTrue(CarFlow.dialogShowing("Please take all the required photos."))
        assertFalse(BackendStandIn.requestLog().contains("POST api/v1/object-rent-stop"))
    }
}
