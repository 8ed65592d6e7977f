/*
 * Opens the finish-and-feedback screen for car 302 through CarFlow and takes the parking photo. It
 * writes a comment and finishes the rental, then waits for the summary sheet. It checks the three
 * finish requests and reads the handover certificate back, which must name the parking photo field
 * and contain the comment.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import android.view.View
import android.widget.EditText
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user finishes a car rental: confirms, takes the parking photo, leaves a comment,
 * and sees the summary the stand-in computed.
 */
@RunWith(RobolectricTestRunner::class)
class CarFinishTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun userFinishesWithAParkingPhotoAndACommentAndSeesTheSummary() {
        // Returns the rental flow and the feedback screen's view together.
        val (flow, feedback) = CarFlow.openFeedbackScreen(CarFlow.PHONE, 302)
        CarFlow.takePhoto(flow, feedback)
        // The comment card may be an EditText itself or contain one, and CarFlow.find searches
        // inside it.
        feedback.findViewById<View>(R.id.viewUserCommentCard).let { card ->
            (card as? EditText ?: CarFlow.find(card, EditText::class.java)!!).setText("Parked by the entrance")
        }
        AppDriver.click(feedback, "Finish rental")

        assertNotNull(CarFlow.screenShowing(flow, RentResultBottomFragment::class.java, "The rental of B456EK777 is finished."))
        val log = BackendStandIn.requestLog()
        assertTrue(log.containsAll(listOf("POST api/v1/object-rent-stop-validate", "POST api/v1/object-rent-feedback",
            "POST api/v1/object-rent-stop")))
        val handover = BackendStandIn.request("GET", "api/v3/rentals/document?object_id=302&type=object_handover_certificate",
            token = CarFlow.token)
        // The certificate text is also the assertion's message, so a failure prints what came
        // back.
        assertTrue(handover, "photo_parking" in handover && "Parked by the entrance" in handover)
    }
}
