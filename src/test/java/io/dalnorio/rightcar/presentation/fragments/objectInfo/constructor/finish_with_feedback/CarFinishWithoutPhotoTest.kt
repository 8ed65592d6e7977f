package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import android.view.View
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job J21, error path: finishing without the parking photo is not sent; the user is told to take it.
 */
@RunWith(RobolectricTestRunner::class)
class CarFinishWithoutPhotoTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    private fun openFeedbackScreen(phone: String, carId: Int): Pair<ConstructorRentalFlowActivity, View> {
        val flow = CarFlow.open(phone) { token ->
            CarFlow.reserve(token, carId)
            BackendStandIn.request("POST", "api/v2/objects-taken-quick?id=$carId", "", "application/x-www-form-urlencoded", token)
        }
        AppDriver.click(CarFlow.screenShowing(flow, ConstructorRentalObjectInfoFragment::class.java, "Finish rental")!!, "Finish rental")
        assertTrue(CarFlow.dialogShowing("Finish the rental?"))
        AppDriver.click(ShadowDialog.getLatestDialog().window!!.decorView, "Finish")
        return flow to CarFlow.screenShowing(flow, ConstructorRentalStopFeedbackFragment::class.java, "Parking photos")!!
    }

    @Test
    fun finishWithoutTheParkingPhotoIsNotSent() {
        val (_, feedback) = openFeedbackScreen(CarFlow.OTHER_PHONE, 301)
        AppDriver.click(feedback, "Finish rental")

        assertTrue(CarFlow.dialogShowing("Please take all the required photos."))
        assertFalse(BackendStandIn.requestLog().contains("POST api/v1/object-rent-stop"))
    }
}
