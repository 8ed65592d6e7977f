/*
 * Routes the registration screen: it adds the registration form to the activity's container once,
 * and leaves registration either for the rental flow or for the card-adding payment screen. The
 * fragment manager comes from the injected activity at construction, so every fragment transaction
 * here acts on that activity. The two screen openers use the activity passed to them instead.
 */
package io.dalnorio.rightcar.presentation.common

import android.app.Activity
import androidx.fragment.app.FragmentManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsActivity
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.registration.complex.RegistrationFragment
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import javax.inject.Inject

class NavigationRegistrationController @Inject constructor(
        activity: RegistrationActivity
) : BaseNavigationController(activity) {

    private val mFragmentManager: FragmentManager = activity.supportFragmentManager

    companion object {
        /**
         * Public, so the form can be looked up by the same tag it is added under.
         */
        const val FRAGMENT_REGISTRATION = "fragment_registration"

        /**
         * Passed to the payments screen as the source of the card-adding request.
         */
        private const val SOURCE_EVENT_REGISTRATION = "registration_screen"
    }

    /**
     * Without profile info the base registration opens. The tag check stops a restored form from
     * being added again after recreation.
     */
    fun openRegistrationFragment(profileRegistrationInfo: ProfileRegistrationInfo? = null) {
        if (mFragmentManager.findFragmentByTag(FRAGMENT_REGISTRATION) == null) {
            mFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.container,
                        RegistrationFragment.newInstance(profileRegistrationInfo),
                        FRAGMENT_REGISTRATION
                    )
                    .commit()
        }
    }

    /**
     * Opens the main screen of the flow and closes the registration.
     */
    fun openMapScreen(
        activity: Activity,
        isCourierEnabled: Boolean,
        nextObjectRentFlowType: ObjectRentFlowType
    ) {
        // NavigationBetweenActivities builds the flow activity's intent from the courier check
        // flag and the next flow type.
        activity.startActivity(
            NavigationBetweenActivities.getIntentForFlowActivity(
                context = activity,
                withCheckEnabledCourier = isCourierEnabled,
                flow = nextObjectRentFlowType
            )
        )
        // Finishing after the start removes the registration from the back stack, so Back from the
        // flow screen does not return to it.
        activity.finish()
    }

    /**
     * Unlike openMapScreen, registration is not finished here, so it is still open beneath the
     * payments screen when that screen closes.
     */
    fun openAddBankCardScreen(activity: Activity) {
        activity.startActivity(
            PaymentsActivity.newInstanceForAddCard(activity, SOURCE_EVENT_REGISTRATION)
        )
    }
}
