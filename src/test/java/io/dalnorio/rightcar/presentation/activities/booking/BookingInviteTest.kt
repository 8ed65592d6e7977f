/*
 * Drives two accounts through one Robolectric app by switching the signed-in phone with
 * AppDriver.signIn, while the owner's BookingActivity, booking view and first participants sheet
 * stay alive across phases. The owner's share intent supplies the invite link. The link is
 * resolved through the package manager as a tapped link would be, and a fresh booking flow is then
 * opened for the invited user. The last phase reuses the owner's views, then checks BackendStandIn
 * through its request log and through a direct query made with the owner's token.
 */
package io.dalnorio.rightcar.presentation.activities.booking

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.clickRow
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitFor
import io.dalnorio.rightcar.presentation.activities.booking.BookingSteps.waitForRow
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsBottomFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Shared-booking invite: the owner of a booking opens its participants with Invite and shares its
 * link; the invited user opens the link from outside the app, the splash keeps its key, the booking
 * flow shows the booking behind the key and the user joins; the owner then removes the guest.
 */
@RunWith(RobolectricTestRunner::class)
class BookingInviteTest {

    @Before
    fun startBackend() {
        // Runs before the test body, so the backend answers before any sign-in or screen opens.
        BackendStandIn.start()
    }

    @Test
    fun theOwnerSharesTheLinkTheInvitedUserJoinsByItAndTheOwnerRemovesThem() {
        // The seed's booking 1 (car B456EK777, a Volkswagen Polo) belongs to 79990000002.
        val owner = AppDriver.signIn(phone = "79990000002")
        val ownersApp = BookingSteps.openBooking()
        val home = ownersApp.waitFor<BookingMainFragment>().requireView()
        // waitForRow fails the test if the row never appears, and clickRow returns false when no
        // attached row shows the text, so a missing booking fails here instead of being skipped.
        assertTrue(clickRow(waitForRow(home, R.id.myBookingsRV, "Volkswagen Polo"), "Volkswagen Polo"))
        val ownersBooking = ownersApp.waitFor<BookingRentalFragment>().requireView()
        val invite = ownersApp.getString(R.string.booking_view_helper_invite)
        // The Invite action only appears once the booking has loaded, so the test waits for it
        // before clicking.
        assertTrue(AppDriver.runUntil { invite in AppDriver.texts(ownersBooking) })
        assertTrue(AppDriver.click(ownersBooking, invite))
        val sheet = ownersApp.waitFor<BookingParticipantsBottomFragment>()
        sheet.requireView().findViewById<View>(R.id.actionInvite).performClick()
        // The started activity carries the real share intent in EXTRA_INTENT, as a chooser intent
        // does, and that inner intent's EXTRA_TEXT holds the message. Each !! fails the test if a
        // level is missing.
        val share = AppDriver.nextStartedActivity()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The key may contain word characters and hyphens, and the link may sit anywhere in the
        // message text. If no match is found, find returns null and the !! fails the test.
        val link = Regex("https://carsharing\\.example/booking-invite\\?key=[\\w-]+")
            .find(share.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value

        // The invited user taps the link: the system opens the activity that resolves it.
        AppDriver.signIn(phone = "79990000001")
        val tapped = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // MATCH_DEFAULT_ONLY resolves the link the way an implicit view intent from outside the
        // app would, so this checks the manifest routes the link to the splash.
        val target = AppDriver.app.packageManager.resolveActivity(tapped, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(SplashScreenActivity::class.java.name, target.name)
        // The copy keeps the link's action and data but names the resolved component explicitly,
        // so the launch reaches exactly the activity the filter chose.
        AppDriver.launch(Intent(tapped).setClassName(target.packageName, target.name))
        // A non-null next intent shows the splash handed off. That intent is only consumed here
        // and not launched; the booking flow is opened directly below.
        assertNotNull(AppDriver.nextStartedActivity())

        val activity = BookingSteps.openBooking()
        // The freshly opened booking flow is expected to show the invite view, not the home list.
        val view = activity.waitFor<BookingInviteViewFragment>().requireView()
        assertTrue(AppDriver.runUntil { "B456EK777" in AppDriver.texts(view) })
        view.findViewById<View>(R.id.actionAccept).performClick()
        val booking = activity.waitFor<BookingRentalFragment>().requireView()
        assertTrue(AppDriver.runUntil { activity.getString(R.string.booking_view_future_title) in AppDriver.texts(booking) })
        // Checks that the invite was checked, accepted and followed by the who-am-i call;
        // containsAll ignores order and repeats.
        assertTrue(BackendStandIn.requestLog().containsAll(listOf("GET api/v3/bookings/sharing-check-invite",
            "POST api/v3/bookings/sharing-accept-invite", "GET api/v3/bookings/sharing-who-am-i")))

        // The owner opens the participants again and sees the guest (named by the number) with their number.
        AppDriver.signIn(phone = "79990000002")
        // The old sheet must be detached first, because waitFor returns the first attached
        // instance and would otherwise find this stale one.
        sheet.dismiss()
        assertTrue(AppDriver.runUntil { !sheet.isAdded })
        // The owner's booking view from the first phase is still attached, so the same Invite
        // label reopens the sheet, now with the owner signed in again.
        assertTrue(AppDriver.click(ownersBooking, invite))
        val participants = ownersApp.waitFor<BookingParticipantsBottomFragment>().requireView()
            .findViewById<ViewGroup>(R.id.participantsLayout)
        val remove = ownersApp.getString(R.string.booking_participants_ban_action)
        assertTrue(AppDriver.runUntil { AppDriver.texts(participants).contains(remove) })
        // Scans the direct children of participantsLayout and takes the first one whose texts
        // include the remove label as the guest's row.
        val guest = (0 until participants.childCount).map { participants.getChildAt(it) }
            .first { remove in AppDriver.texts(it) }
        // The guest row's texts, in the order AppDriver.texts returns them: the name shown as the
        // number, the number, then the remove action.
        assertEquals(listOf("+79990000001", "+79990000001", remove), AppDriver.texts(guest))
        guest.findViewById<View>(R.id.actionBan).performClick()
        // Removing a participant asks for confirmation, and the positive button performs the
        // removal.
        BookingSteps.confirm()
        assertTrue(AppDriver.runUntil { remove !in AppDriver.texts(participants) })
        val server = BackendStandIn.request("GET", "api/v3/bookings/sharing-participants?booking_id=1", token = owner)
        // The response is passed as the assertion message, so a failure prints it. The match is an
        // exact substring and depends on the server's JSON spacing.
        assertTrue(server, server.contains("\"number\": \"79990000001\", \"owner\": false, \"banned\": true"))
    }
}
