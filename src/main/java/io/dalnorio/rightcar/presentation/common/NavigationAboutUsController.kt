/*
 * Switches R.id.container of AboutUsActivity between the contacts fragment and the app info
 * fragment, each looked up by its own tag.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.about_service.about_app.AppInfoFragment
import io.dalnorio.rightcar.presentation.fragments.about_service.contacts.ContactsFragment
import javax.inject.Inject

/**
 * Puts the contacts screen or the app info screen into R.id.container of the about activity; back
 * closes the activity.
 */
class NavigationAboutUsController @Inject constructor(
    activity: AboutUsActivity
) : BaseNavigationController(activity) {

    /**
     * Taken once, from the activity passed to the constructor.
     */
    private val fragmentManager = activity.supportFragmentManager

    companion object {
        private const val FRAGMENT_CONTACTS = "fragment_contacts"
        private const val FRAGMENT_APP_INFO = "fragment_app_info"
    }

    /**
     * Replaces only when no contacts fragment is present, so a repeated call keeps the one shown.
     * Replacing removes the app info fragment, which frees its tag again.
     */
    fun openContactsFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_CONTACTS) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, ContactsFragment.newInstance(), FRAGMENT_CONTACTS)
                .commit()
        }
    }

    /**
     * Uses the same guard for the app info fragment. Neither transaction is added to the back
     * stack.
     */
    fun openAppInfoFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_APP_INFO) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, AppInfoFragment.newInstance(), FRAGMENT_APP_INFO)
                .commit()
        }
    }
}
