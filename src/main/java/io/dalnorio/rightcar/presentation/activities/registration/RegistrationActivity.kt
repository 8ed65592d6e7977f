/*
 * Hosts the registration flow. It chooses which registration fragment the injected navigation
 * controller opens, and it turns the view model's next-step events into screen changes. onCreate
 * builds the view model from the injected factory, stores the intent's login-back flag in it,
 * subscribes to openNextActivityEvent, and only then reads the optional ProfileRegistrationInfo
 * extra. When the hosted fragment reports completion through moveToMainActivity, the view model
 * picks the next step and emits an ActivityNext value. The observer routes that value to the map
 * screen, to the map screen followed by the add-card screen, or to a back press. The two intent
 * builders differ only in whether the profile info extra is attached.
 */
package io.dalnorio.rightcar.presentation.activities.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationRegistrationController
import io.dalnorio.rightcar.presentation.fragments.registration.complex.RegistrationFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import javax.inject.Inject

class RegistrationActivity : BaseActivity(), RegistrationFragment.OnFragmentInteractionListener {
    @Inject
    lateinit var mViewModelFactory: RegistrationViewModelFactory

    @Inject
    lateinit var navigationController: NavigationRegistrationController


    private lateinit var viewModel: RegistrationViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        viewModel = ViewModelProvider(this, mViewModelFactory)[RegistrationViewModel::class.java]

        viewModel.updateIsLoginBack(intent.getBooleanExtra(EXTRA_IS_LOGIN_BACK, false))

        // The event is cleared through the view model before it is routed, and null values from
        // the event are skipped by the let.
        viewModel.openNextActivityEvent.observe(this) {
            it?.let {
                viewModel.clearOpenNextActivityEvent()
                when (it) {
                    is ActivityNext.Main -> {
                        navigationController.openMapScreen(
                            this,
                            it.isCourierEnabled,
                            it.nextObjectRentFlowType
                        )
                    }
                    is ActivityNext.BankCards -> {
                        // The card flow still opens the map screen first, then asks for the
                        // add-card screen from this same activity.
                        navigationController.openMapScreen(
                            this,
                            it.isCourierEnabled,
                            it.nextObjectRentFlowType
                        )
                        navigationController.openAddBankCardScreen(this)
                    }
                    is ActivityNext.OnBackPress -> {
                        performBackPress()
                    }
                }
            }
        }

        val profileRegistrationInfo = if(BuildConfigUtils.isAtLeastT33()) {
            intent.getParcelableExtra(EXTRA_PROFILE_REGISTER_INFO, ProfileRegistrationInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_PROFILE_REGISTER_INFO) as? ProfileRegistrationInfo
        }

        // A missing extra and info that reports base registration as still needed both open the
        // plain registration fragment, and only otherwise is the info passed on. For example, an
        // intent built by newInstance has no such extra and always lands in the first branch.
        if(profileRegistrationInfo == null) {
            openRegistrationFragment()
        } else if(profileRegistrationInfo.isBaseRegistrationNeed()) {
            openRegistrationFragment()
        } else {
            openRegistrationFragment(profileRegistrationInfo)
        }
    }

    private fun openRegistrationFragment() {
        navigationController.openRegistrationFragment()
    }

    private fun openRegistrationFragment(profileRegistrationInfo: ProfileRegistrationInfo) {
        navigationController.openRegistrationFragment(profileRegistrationInfo)
    }

    /**
     * Callback from RegistrationFragment. The actual destination is worked out asynchronously by
     * the view model and arrives through the observer above.
     */
    override fun moveToMainActivity() {
        viewModel.handleNextStep()
    }

    companion object {
        const val EXTRA_IS_LOGIN_BACK = "is_login_back"

        const val EXTRA_PROFILE_REGISTER_INFO = "profile_register_info"

        fun newInstance(
            context: Context,
            isLoginBack: Boolean = false
        ) = Intent(context, RegistrationActivity::class.java).apply {
            putExtra(EXTRA_IS_LOGIN_BACK, isLoginBack)
        }

        fun newInstanceRequired(
            context: Context,
            profileRegistrationInfo: ProfileRegistrationInfo,
            isLoginBack: Boolean = false
        ) = Intent(context, RegistrationActivity::class.java).apply {
            putExtra(EXTRA_IS_LOGIN_BACK, isLoginBack)
            putExtra(EXTRA_PROFILE_REGISTER_INFO, profileRegistrationInfo)
        }
    }
}
