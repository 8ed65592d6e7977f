/*
 * Creates a booking through BackendStandIn, then reaches it from the launcher by launching each
 * intent the app starts: launcher, main screen, then the booking switch. To check the retry path,
 * the test tells the backend to fail the contacts request once. It then confirms that the error
 * text appears, that Retry brings up the support sheet with the contacts, and that exactly two
 * contacts requests were logged.
 */
package io.dalnorio.rightcar.presentation.activities.booking

import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.clickRow
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitFor
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitForRow
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Support contacts: from the start, the user switches to booking, opens the booking and taps
 * its Support button; the contacts fail to load once (the server is down: a message with Retry),
 * the retry loads them and the support sheet shows the stand-in's phone and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class BookingSupportTest {

    @Before
    fun startBackend() {
        // Runs before the test, so the create request and the launcher path have a backend.
        BackendStandIn.start()
    }

    @Test
    fun theBookingsSupportButtonShowsTheContactsAfterARetry() {
        // The user's booking of car A123BC777 (as BookingCreateTest makes it).
        val token = AppDriver.signIn(phone = "79990000001")
        // Without this booking the home list would have no row to open.
        BackendStandIn.request("POST", "api/v3/bookings/create", "date=${BookingSteps.tomorrow}&interval_id=1" +
            "&object_id=301&slot_id=12:00&payment_id=card-4242", "application/x-www-form-urlencoded", token = token)
        AppDriver.launch(AppDriver.launcherIntent())
        // The launcher activity's next started intent is launched and cast, so the test fails if
        // it is not MainKickActivity.
        val main = AppDriver.launch(AppDriver.nextStartedActivity()!!).get() as MainKickActivity
        val switcher = main.binding.menuHeaderLayout.boshSwitcher
        // The switcher stays hidden until the main screen is ready, and it must be visible before
        // it can be clicked.
        assertTrue(AppDriver.runUntil { switcher.visibility == View.VISIBLE })
        assertTrue(AppDriver.click(switcher, "Booking"))
        // Choosing Booking starts the booking activity, which is launched from the recorded
        // intent.
        val activity = AppDriver.launch(AppDriver.nextStartedActivity()!!).get() as BookingActivity
        val home = activity.waitFor<BookingMainFragment>().requireView()
        assertTrue(clickRow(waitForRow(home, R.id.myBookingsRV, "Kia Rio"), "Kia Rio"))
        val booking = activity.waitFor<BookingRentalFragment>().requireView()
        assertTrue(AppDriver.runUntil { "Support" in AppDriver.texts(booking) })

        // Fails exactly one contacts request with status 500, so the first load fails and the
        // retry succeeds.
        BackendStandIn.request("POST", "__control/fail", """{"path": "api/v1/contacts", "times": 1, "status": 500}""")
        assertTrue(AppDriver.click(booking, "Support"))
        // Reads the whole window so the error text and Retry are found wherever they are drawn.
        val screen = { AppDriver.texts(activity.window.decorView) }
        assertTrue(AppDriver.runUntil { activity.getString(R.string.error_cause_server_unavailable) in screen() })
        assertTrue(AppDriver.click(activity.window.decorView, "Retry"))

        // Null until the sheet exists and has a view, so the poll below keeps waiting instead of
        // failing.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<SupportBottomSheetFragment>().firstOrNull()?.view }
        assertTrue(AppDriver.runUntil { sheet()?.let(AppDriver::texts)?.containsAll(listOf("+7 800 555-01-02", "help@rightcar.example")) == true })
        // Exactly two requests: the failed one and the retry.
        assertEquals(2, BackendStandIn.requestLog().count { it == "GET api/v1/contacts" })
    }
}
