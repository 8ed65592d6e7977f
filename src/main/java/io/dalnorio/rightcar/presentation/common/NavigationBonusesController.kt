/*
 * Shows the bonuses screen in R.id.container of the bonuses activity. It replaces the container
 * only when no fragment with its tag exists, so a second call, or an activity restored with its
 * fragment, keeps the existing instance.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.payments.bonuses.BonusesFragment
import javax.inject.Inject

class NavigationBonusesController @Inject constructor(
    activity: BonusesActivity
) : BaseNavigationController(activity) {

    private val fragmentManager = activity.supportFragmentManager

    fun openBonusesFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_BONUSES) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, BonusesFragment.newInstance(), FRAGMENT_BONUSES)
                .commit()
        }
    }

    companion object {
        /**
         * Tag under which the bonuses fragment is registered and later found.
         */
        private const val FRAGMENT_BONUSES = "fragment_bonuses"
    }
}
