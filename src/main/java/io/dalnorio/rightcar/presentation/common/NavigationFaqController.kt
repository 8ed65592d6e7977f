/*
 * Shows the FAQ screen in R.id.container of the FAQ activity. It replaces the container only when
 * no fragment with its tag exists, so repeated calls or a restored activity keep the current
 * instance.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.about_service.faq.FaqFragment
import javax.inject.Inject

class NavigationFaqController @Inject constructor(
    activity: FaqActivity
) : BaseNavigationController(activity) {

    private val fragmentManager = activity.supportFragmentManager

    fun openFaqFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_FAQ) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, FaqFragment.newInstance(), FRAGMENT_FAQ)
                .commit()
        }
    }

    companion object {
        /**
         * Tag under which the FAQ fragment is registered and found again.
         */
        private const val FRAGMENT_FAQ = "fragment_faq"
    }
}
