/*
 * Runs navigation for the booking activity. Full screens replace each other in R.id.container,
 * while result sheets, participants, support and the payment page are shown as dialogs. A few
 * calls hand over to base-class moves to other activities or to the document reader.
 * initNavigationWithBookingMain sets the root that the other screens stack over. Screens opened
 * through openScreen are skipped when their tag is already registered, but the booking and invite
 * views always get a new instance. Tag lookups also let the controller reach an open search map
 * and select an object on it.
 */
package io.dalnorio.rightcar.presentation.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateFragment
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.payment.BookingPaymentWebFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporaryData
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporarySearchResultData
import io.dalnorio.rightcar.presentation.fragments.booking.searchMap.BookingSearchMapFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.createResult.BookingCreateResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.finishResult.BookingFinishResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import javax.inject.Inject

/**
 * Drives the screens of the booking activity inside R.id.container. The booking main screen is
 * the root and takes no back-stack entry; every other screen does, so goToMainScreen pops back to
 * it. Dialogs are found again by their tags, so each is shown once at a time.
 */
class NavigationBookingNewController @Inject constructor(
    private val activity: BookingActivity
) : BaseNavigationController(activity) {

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    fun initNavigationWithBookingMain() {
        // A restored main screen comes back with the activity, so it is added only once.
        if (fragmentManager.findFragmentByTag(TAG_MAIN) == null) {
            // commitNow runs the add at once, so the main screen is attached before any later
            // replace. Being added without a back-stack entry, it is never removed by popping.
            fragmentManager.beginTransaction()
                .add(R.id.container, BookingMainFragment.newInstance(), TAG_MAIN)
                .commitNow()
        }
    }

    fun goToMainScreen() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, undoing each stacked replace
        // back to the main screen. With an empty stack the call is skipped.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun openBookingSearchScreen() {
        openScreen(BookingSearchFragment.newInstance(), TAG_SEARCH)
    }

    fun openBookingSearchMapResultScreen(temporarySearchResultData: TemporarySearchResultData) {
        openScreen(BookingSearchMapFragment.newInstance(temporarySearchResultData), TAG_SEARCH_MAP)
    }

    fun openBookingCreateScreen(temporaryData: TemporaryData) {
        openScreen(BookingCreateFragment.newInstance(temporaryData), TAG_CREATE)
    }

    /**
     * Replaces an open booking screen, so a deep link to another booking shows that one.
     */
    fun openBookingViewScreen(bookingId: String) {
        // There is no tag check here. Opening a second booking stacks another entry over the
        // first, and Back then returns to the earlier booking.
        fragmentManager.beginTransaction()
            .replace(R.id.container, BookingRentalFragment.newInstance(bookingId), TAG_BOOKING_VIEW)
            .addToBackStack(TAG_BOOKING_VIEW)
            .commit()
    }

    fun openBookingInviteViewScreen(inviteKey: String) {
        // As with the booking view, each call adds a new screen and back-stack entry for the given
        // invite key, even if an invite screen is open.
        fragmentManager.beginTransaction()
            .replace(R.id.container, BookingInviteViewFragment.newInstance(inviteKey), TAG_INVITE_VIEW)
            .addToBackStack(TAG_INVITE_VIEW)
            .commit()
    }

    fun openBookingRentalStopPhotosScreen(bookingRentalStopPhotosBundle: BookingRentalStopPhotosBundle) {
        openScreen(
            BookingRentalStopPhotosFragment.newInstance(bookingRentalStopPhotosBundle),
            TAG_RENTAL_STOP
        )
    }

    fun openMyBookingsScreen(sourceEvent: String) {
        // Leaves this activity's navigation; sourceEvent is passed unchanged to the base-class
        // move.
        moveToTheBoShHistoryScreen(activity, sourceEvent)
    }

    fun openChangePaymentMethodScreen() {
        // The source passed to the payments move is always the fixed ANALYTIC_TAG.
        moveToPaymentsMainScreen(activity, ANALYTIC_TAG)
    }

    /**
     * The payment page is a dialog, so it stays open when goToMainScreen pops the screens below.
     */
    fun openPaymentWebScreen(redirectUrl: String) {
        // While a payment page with this tag exists, a second call does nothing and its
        // redirectUrl is dropped.
        if (fragmentManager.findFragmentByTag(TAG_PAYMENT_WEB) == null) {
            BookingPaymentWebFragment.newInstance(redirectUrl)
                .show(fragmentManager, TAG_PAYMENT_WEB)
        }
    }

    fun showBookingCreateResultBottomDialog(bookingCreateBookingData: BookingCreateBookingData) {
        // A result dialog is shown only while none with its tag exists, so a repeated result does
        // not stack a second sheet over the first.
        if (fragmentManager.findFragmentByTag(TAG_CREATE_RESULT_BOTTOM) == null) {
            BookingCreateResultBottomFragment.newInstance(bookingCreateBookingData)
                .show(fragmentManager, TAG_CREATE_RESULT_BOTTOM)
        }
    }

    fun showBookingFinishResultBottomDialog(
        bookingFinishResult: BookingFinishResultSealed.BookingFinishResult
    ) {
        // Same once-at-a-time rule as the create result, under its own tag, so create and finish
        // results can be open together.
        if (fragmentManager.findFragmentByTag(TAG_FINISH_RESULT_BOTTOM) == null) {
            BookingFinishResultBottomFragment.newInstance(bookingFinishResult)
                .show(fragmentManager, TAG_FINISH_RESULT_BOTTOM)
        }
    }

    fun openBookingParticipantsBottomDialog(data: BookingParticipantsParcelable) {
        // If the participants sheet is already open, new data passed in is not shown until it is
        // closed and opened again.
        if (fragmentManager.findFragmentByTag(TAG_PARTICIPANTS_BOTTOM) == null) {
            BookingParticipantsBottomFragment.newInstance(data)
                .show(fragmentManager, TAG_PARTICIPANTS_BOTTOM)
        }
    }

    fun openDocumentView(document: Document) {
        // Delegates to the base-class reader with the document as given.
        openReaderDocumentView(document)
    }

    fun openSupportBottomDialog(contacts: ContactsResponse) {
        // Tag lookup keeps a single support sheet; later contacts are ignored while one is open.
        if (fragmentManager.findFragmentByTag(TAG_SUPPORT_BOTTOM) == null) {
            SupportBottomSheetFragment.newInstance(contacts)
                .show(fragmentManager, TAG_SUPPORT_BOTTOM)
        }
    }

    /**
     * An object picked in a cluster list is shown on the search map.
     */
    fun updateDataAfterSelectObjectInCluster(
        objectsFreeCoords: ObjectsFreeCoords,
        clusterInfo: FreeMarker.FreeObjectsCluster
    ) {
        (fragmentManager.findFragmentByTag(TAG_SEARCH_MAP) as? BookingSearchMapFragment)
            ?.selectObject(objectsFreeCoords.objectId.toString())
    }

    /**
     * Shared path for stacked screens. If the tag is already registered, the screen counts as open
     * and is left as it is. Otherwise the fragment replaces the container, and the back-stack
     * entry is named by the same tag.
     */
    private fun openScreen(fragment: Fragment, tag: String) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    companion object {
        /**
         * Source name sent with the move to the payments screen.
         */
        private const val ANALYTIC_TAG = "booking"

        /**
         * Fragment tags. Every duplicate check and lookup in this class relies on each being
         * distinct from the others.
         */
        private const val TAG_MAIN = "booking_main"
        private const val TAG_SEARCH = "booking_search"
        private const val TAG_SEARCH_MAP = "booking_search_map"
        private const val TAG_CREATE = "booking_create"
        private const val TAG_BOOKING_VIEW = "booking_view"
        private const val TAG_INVITE_VIEW = "booking_invite_view"
        private const val TAG_RENTAL_STOP = "booking_rental_stop"
        private const val TAG_PAYMENT_WEB = "booking_payment_web"
        private const val TAG_CREATE_RESULT_BOTTOM = "booking_create_result-bottom"
        private const val TAG_FINISH_RESULT_BOTTOM = "booking_finish_result-bottom"
        private const val TAG_PARTICIPANTS_BOTTOM = "booking_participants-bottom"
        private const val TAG_SUPPORT_BOTTOM = "support-bottom"
    }
}
