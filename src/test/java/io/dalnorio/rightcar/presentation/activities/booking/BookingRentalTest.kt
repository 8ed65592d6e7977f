/*
 * Creates the booking directly through BackendStandIn, marks it paid through a control endpoint,
 * then walks the UI through each rental stage. At every stage press waits for the shared main
 * button to carry the expected label, taps it, and waits for the next stage's title. Photos go
 * through takePhoto: Robolectric only records the started camera activity, so the helper builds
 * that activity from the recorded intent, triggers the capture and feeds the result back by hand.
 * At the end the test checks the order of the rental POSTs in the request log, and that the
 * bookings list was fetched again after the stop.
 */
package io.dalnorio.rightcar.presentation.activities.booking

import android.Manifest
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.clickRow
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitFor
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitForRow
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.finishResult.BookingFinishResultBottomFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Run a booking: a booked car, paid (the billing stand-in answers unpaid, so the test reports the
 * payment), is opened from the booking home; the user starts it early, starts the rental, sends
 * the inspection with photos from the camera, signs the act and finishes with photos; the booking
 * home then lists the user's bookings from the server again.
 */
@RunWith(RobolectricTestRunner::class)
class BookingRentalTest {

    /**
     * Runs before the test, so the create request below has a backend to reach.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * The action and nextTitle arguments are string resource ids. The single actionMain button
     * changes its label with each stage, so waiting for the expected label keeps the tap from
     * landing on the previous stage.
     */
    private fun BookingActivity.press(root: View, action: Int, nextTitle: Int) {
        val button = root.findViewById<android.widget.TextView>(R.id.actionMain)
        assertTrue(AppDriver.runUntil { button.isShown && button.text == getString(action) })
        button.performClick()
        // The failure message is the expected title, which names the stage that did not appear.
        assertTrue(getString(nextTitle), AppDriver.runUntil { getString(nextTitle) in AppDriver.texts(root) })
    }

    /** Taps the photo row's add button, takes the picture in the camera screen and comes back with it. */
    private fun BookingActivity.takePhoto(photos: View) {
        // Assumes the photo view's second child holds the add controls and that their first child
        // is the tappable add button.
        val add = ((photos as ViewGroup).getChildAt(1) as ViewGroup)
        // The add controls are filled in asynchronously, so the click waits until at least one
        // child exists.
        assertTrue(AppDriver.runUntil { add.childCount > 0 })
        add.getChildAt(0).performClick()
        // Robolectric records the start of the camera activity for result instead of launching it;
        // the helper waits until that record exists.
        assertTrue(AppDriver.runUntil { shadowOf(this).peekNextStartedActivityForResult() != null })
        val request = shadowOf(this).nextStartedActivityForResult
        // Built from the recorded intent, so the camera screen sees the same extras the app sent.
        val camera = Robolectric.buildActivity(CameraDaggerActivity::class.java, request.intent).setup().get()
        assertTrue(AppDriver.runUntil { camera.findViewById<View>(R.id.takePicture) != null })
        camera.findViewById<View>(R.id.takePicture).performClick()
        // Taking the picture finishes the camera screen, which sets its result code and result
        // intent.
        assertTrue(AppDriver.runUntil { camera.isFinishing })
        // Delivers the camera's result to this activity for the same request intent, as if the
        // user had returned from the camera.
        shadowOf(this).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // The condition is never true, so this only lets the looper run up to the limit, giving
        // the returned photo time to be handled before the next step.
        AppDriver.runUntil(500) { false }
    }

    @Test
    fun aPaidBookingIsStartedInspectedSignedAndFinishedWithPhotos() {
        // The token is kept for the direct backend requests made outside the UI.
        val token = AppDriver.signIn(phone = "79990000001")
        // Granted up front so the camera path does not stop at a permission prompt on any API
        // level.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // The user's booking of car A123BC777 (as BookingCreateTest makes it), paid as billing reports.
        val created = BackendStandIn.request("POST", "api/v3/bookings/create", "date=${BookingSteps.tomorrow}&interval_id=1" +
            "&object_id=301&slot_id=12:00&payment_id=card-4242", "application/x-www-form-urlencoded", token = token)
        // Reads the new booking's id from the JSON response, where it is a quoted string of
        // digits.
        val id = Regex("\"id\": \"(\\d+)\"").find(created)!!.groupValues[1]
        // Without this control call billing reports the booking unpaid, and the test needs a paid
        // booking.
        BackendStandIn.request("POST", "__control/booking-paid", """{"id": $id}""")

        val activity = BookingSteps.openBooking()
        val main = activity.waitFor<BookingMainFragment>().requireView()
        assertTrue(clickRow(waitForRow(main, R.id.myBookingsRV, "Kia Rio"), "Kia Rio"))
        val root = activity.waitFor<BookingRentalFragment>().requireView()
        assertTrue(AppDriver.runUntil { activity.getString(R.string.booking_view_future_title) in AppDriver.texts(root) })

        activity.press(root, R.string.booking_view_action_pre_start, R.string.booking_view_active_reserved_title)
        activity.press(root, R.string.booking_view_action_start, R.string.booking_view_active_rate_title)
        // Four photos are attached before the rate action is pressed.
        repeat(4) { activity.takePhoto(root.findViewById(R.id.photosAddingView)) }
        activity.press(root, R.string.booking_view_action_rate, R.string.booking_view_active_rated_title)
        activity.press(root, R.string.booking_view_action_sign_act, R.string.booking_view_active_taken_title)

        // The finishing tap is not done through press, because it opens a confirmation dialog
        // before the stop-photos screen.
        root.findViewById<View>(R.id.actionMain).performClick()
        BookingSteps.confirm()
        val stop = activity.waitFor<BookingRentalStopPhotosFragment>().requireView()
        repeat(2) { activity.takePhoto(stop.findViewById(R.id.photosAddingView)) }
        stop.findViewById<View>(R.id.action).performClick()
        // The result sheet must appear before the test looks for the home underneath it.
        activity.waitFor<BookingFinishResultBottomFragment>()
        // The booking home under the result lists the user's bookings anew: none are left.
        val home = activity.waitFor<BookingMainFragment>().requireView()
        // The blank-result view is shown when the refreshed list holds no bookings.
        assertTrue(AppDriver.runUntil { home.findViewById<View>(R.id.blankResultBookings).isShown })

        val booking = BackendStandIn.request("GET", "api/v3/bookings/view?id=$id", token = token)
        assertTrue(booking, booking.contains("\"status\": \"finished\""))
        val log = BackendStandIn.requestLog()
        // Filtering keeps only the rental POSTs in their logged order; exact list equality also
        // fails on any repeated or extra rental call.
        assertEquals(listOf("POST api/v3/bookings/rental-pre-start", "POST api/v3/bookings/rental-start",
            "POST api/v3/bookings/rental-rate", "POST api/v3/bookings/rental-sign-act", "POST api/v3/bookings/rental-stop"),
            log.filter { it.startsWith("POST api/v3/bookings/rental") })
        // Matches the exact list request only, and it must come after rental-stop. The
        // assertEquals above already proves rental-stop is in the log, so indexOf cannot return -1
        // here.
        assertTrue(log.lastIndexOf("GET api/v3/bookings") > log.indexOf("POST api/v3/bookings/rental-stop"))
    }
}
