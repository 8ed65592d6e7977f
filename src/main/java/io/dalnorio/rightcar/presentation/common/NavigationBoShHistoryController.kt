/*
 * Lets the history activity switch R.id.container between the bookings list, the sharing rentals
 * list and the push notifications list, and asks a shown list to reload. Each open method first
 * looks up its fragment by tag and does nothing if one exists, so a repeated tap keeps the current
 * instance. The update methods find the list by the same tag. When that list is not present, the
 * safe cast gives null and the call is skipped.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.history.bookings.list.BookingsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list.PushNotificationsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.rentals.list.RentalsListFragment
import javax.inject.Inject

/**
 * Switches the history list shown in R.id.container of the history activity.
 */
class NavigationBoShHistoryController @Inject constructor(
    activity: BoShHistoryActivity
) : BaseNavigationController(activity) {

    /**
     * Taken from the activity at construction, so every transaction and lookup here runs on that
     * activity's fragment manager.
     */
    private val fragmentManager = activity.supportFragmentManager

    /**
     * Tags under which each list is registered. The open methods check them to avoid a second
     * copy, and the update methods use them to find the list to refresh.
     */
    companion object {
        private const val FRAGMENT_BOOKINGS_LIST = "fragment_bookings_list"
        private const val FRAGMENT_SHARING_RENTALS_LIST = "fragment_sharing_rentals_list"
        private const val FRAGMENT_PUSH_NOTIFICATIONS_LIST = "fragment_push_notifications_list"
    }

    /**
     * With isReplace the list takes the container without a back-stack entry, so back leaves the
     * activity; otherwise it is added on top and back returns to the previous list.
     */
    fun openBookingsListFragment(isReplace: Boolean) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_BOOKINGS_LIST) == null) {
            val transaction = fragmentManager.beginTransaction()
                .replace(R.id.container, BookingsListFragment.newInstance(), FRAGMENT_BOOKINGS_LIST)
            // Example: calling with isReplace = false while the rentals list shows records an
            // entry, so Back pops the replace and brings the rentals list back.
            if (!isReplace) transaction.addToBackStack(FRAGMENT_BOOKINGS_LIST)
            transaction.commit()
        }
    }

    fun openSharingRentalsListFragment(isReplace: Boolean) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_SHARING_RENTALS_LIST) == null) {
            val transaction = fragmentManager.beginTransaction()
                .replace(R.id.container, RentalsListFragment.newInstance(), FRAGMENT_SHARING_RENTALS_LIST)
            if (!isReplace) transaction.addToBackStack(FRAGMENT_SHARING_RENTALS_LIST)
            transaction.commit()
        }
    }

    /**
     * This list never gets a back-stack entry, so Back does not return from it to a list shown
     * before it.
     */
    fun openPushNotificationsListFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_PUSH_NOTIFICATIONS_LIST) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, PushNotificationsListFragment.newInstance(), FRAGMENT_PUSH_NOTIFICATIONS_LIST)
                .commit()
        }
    }

    /**
     * Reloads the bookings list only if a BookingsListFragment is registered under its tag;
     * otherwise nothing happens.
     */
    fun updateBookingRentals() {
        (fragmentManager.findFragmentByTag(FRAGMENT_BOOKINGS_LIST) as? BookingsListFragment)?.refreshList()
    }

    /**
     * Same lookup and null rule as updateBookingRentals, applied to the rentals list.
     */
    fun updateSharingRentals() {
        (fragmentManager.findFragmentByTag(FRAGMENT_SHARING_RENTALS_LIST) as? RentalsListFragment)?.refreshList()
    }
}
