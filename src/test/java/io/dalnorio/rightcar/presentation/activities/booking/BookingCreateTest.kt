package io.dalnorio.rightcar.presentation.activities.booking

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.clickRow
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.searchTomorrow
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.shown
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitFor
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitForRow
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateFragment
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.payment.BookingPaymentWebFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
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
 * Book and pay: the user picks a free car, an interval and a start slot priced from the tariff and
 * reserves it; the billing page opens and, as the billing stand-in answers, the booking stays
 * unpaid; the user cancels it and the booking home lists it no more. A slot another user took
 * meanwhile is refused with the stand-in's message.
 */
@RunWith(RobolectricTestRunner::class)
class BookingCreateTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /** The create screen of car A123BC777 for tomorrow, its first interval (1 hour) chosen, showing [slot]. */
    private fun openCreateScreen(slot: String): Pair<BookingActivity, View> {
        AppDriver.signIn(phone = "79990000001")
        val activity = BookingSteps.openBooking()
        val search = activity.searchTomorrow()
        assertTrue(clickRow(search.requireView().findViewById(R.id.bookingObjectsRV), "A123BC777"))
        val root = activity.waitFor<BookingCreateFragment>().requireView()
        waitForRow(root, R.id.selectSlotRV, slot)
        return activity to root
    }

    @Test
    fun userReservesASlotAndTheBookingAwaitsPayment() {
        val (activity, root) = openCreateScreen("10:00")
        // 1 hour at the car's tariff of 12.00 a minute.
        assertTrue(AppDriver.texts(root.findViewById(R.id.selectIntervalRV)).any { "720" in it })
        assertTrue(clickRow(root.findViewById(R.id.selectSlotRV), "10:00"))
        assertTrue(AppDriver.runUntil { root.findViewById<View>(R.id.actionBtn).isEnabled })
        root.findViewById<View>(R.id.actionBtn).performClick()

        val payment = activity.waitFor<BookingPaymentWebFragment>()
        assertTrue(payment.redirectUrl, Regex(".*/billing/booking/\\d+").matches(payment.redirectUrl))
        val page = payment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(payment.redirectUrl, shadowOf(page).lastLoadedUrl)
        assertTrue(BackendStandIn.request("GET", payment.redirectUrl.substringAfter(BackendStandIn.baseUrl)).contains("unpaid"))

        // Closing the billing page leaves the main screen, which lists the booking awaiting payment.
        payment.dismiss()
        val main = activity.waitFor<BookingMainFragment>().requireView()
        val bookings = waitForRow(main, R.id.myBookingsRV, "Kia Rio")
        assertTrue(clickRow(bookings, "Kia Rio"))
        val booking = activity.waitFor<BookingRentalFragment>().requireView()
        assertTrue(AppDriver.runUntil { activity.getString(R.string.booking_view_payment_required_title) in AppDriver.texts(booking) })
        assertTrue(activity.getString(R.string.booking_view_action_pay) in AppDriver.texts(booking))

        // Cancelled there, the booking is gone from the home, which loads the user's bookings again.
        booking.findViewById<View>(R.id.actionSecondary).performClick()
        BookingSteps.confirm()
        assertTrue(AppDriver.runUntil { activity.getString(R.string.booking_view_past_title) in AppDriver.texts(booking) })
        activity.onBackPressedDispatcher.onBackPressed()
        val blank = activity.waitFor<BookingMainFragment>().requireView().findViewById<TextView>(R.id.blankResultBookings)
        assertTrue(AppDriver.runUntil { blank.isShown })
        assertEquals(activity.getString(R.string.booking_main_screen_my_bookings_empty), blank.text.toString())
        val log = BackendStandIn.requestLog()
        assertTrue(log.containsAll(listOf("POST api/v3/bookings/search-slots",
            "GET api/v3/profile/payment-methods", "POST api/v3/bookings/create", "GET api/v3/bookings/view")))
        assertTrue(log.lastIndexOf("GET api/v3/bookings") > log.indexOf("POST api/v3/bookings/cancel"))
    }

    @Test
    fun aSlotTakenMeanwhileIsRefused() {
        val (activity, root) = openCreateScreen("08:00")
        // Another user books the same car from 08:00 while this user still sees the slot.
        val other = BackendStandIn.issueToken("79990000005")
        BackendStandIn.request("POST", "api/v3/bookings/create", "date=${BookingSteps.tomorrow}&interval_id=1&object_id=301" +
            "&slot_id=08:00&payment_id=card-4242", "application/x-www-form-urlencoded", token = other)

        assertTrue(clickRow(root.findViewById(R.id.selectSlotRV), "08:00"))
        assertTrue(AppDriver.runUntil { root.findViewById<View>(R.id.actionBtn).isEnabled })
        root.findViewById<View>(R.id.actionBtn).performClick()
        val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { AppDriver.texts(it.window!!.decorView) } }
        assertTrue(shown().toString(), AppDriver.runUntil { shown().any { "already booked" in it } })
        assertTrue(activity.shown<BookingPaymentWebFragment>() == null)
    }
}
