package io.dalnorio.rightcar.presentation.activities.booking

import android.content.Intent
import android.net.Uri
import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitFor
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Shared-booking invite: the owner of a booking shares its link; the invited user opens the link,
 * the splash keeps its key, the booking flow shows the booking behind the key and the user joins.
 */
@RunWith(RobolectricTestRunner::class)
class BookingInviteTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun anInviteLinkOpensTheSharedBookingAndTheUserJoinsIt() {
        // The seed's booking 1 (car B456EK777) belongs to 79990000002, whose app asks for its link.
        val owner = BackendStandIn.issueToken("79990000002")
        val invite = BackendStandIn.request("POST", "api/v3/bookings/sharing-acquire-invite?booking_id=1", token = owner)
        val link = Regex("http\\S+booking-invite\\?key=[\\w-]+").find(invite)!!.value

        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(AppDriver.launcherIntent().component))
        assertNotNull(AppDriver.nextStartedActivity())

        val activity = BookingSteps.openBooking()
        val view = activity.waitFor<BookingInviteViewFragment>().requireView()
        assertTrue(AppDriver.runUntil { "B456EK777" in AppDriver.texts(view) })
        view.findViewById<View>(R.id.actionAccept).performClick()

        val booking = activity.waitFor<BookingRentalFragment>().requireView()
        assertTrue(AppDriver.runUntil { activity.getString(R.string.booking_view_future_title) in AppDriver.texts(booking) })
        val participants = BackendStandIn.request("GET", "api/v3/bookings/sharing-participants?booking_id=1", token = owner)
        assertTrue(participants, participants.contains("+79990000001"))
        assertTrue(BackendStandIn.requestLog().containsAll(listOf("GET api/v3/bookings/sharing-check-invite",
            "POST api/v3/bookings/sharing-accept-invite", "GET api/v3/bookings/sharing-who-am-i")))
    }
}
