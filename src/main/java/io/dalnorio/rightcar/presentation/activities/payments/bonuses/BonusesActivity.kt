/*
 * Hosts the bonuses fragment on a screen whose view model only ends the session. onCreate builds
 * the view model through the injected factory, then asks the navigation controller to show the
 * fragment.
 */
package io.dalnorio.rightcar.presentation.activities.payments.bonuses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBonusesController
import io.dalnorio.rightcar.presentation.fragments.payments.bonuses.BonusesFragment
import javax.inject.Inject

/**
 * The user's bonus balance.
 */
class BonusesActivity : BaseActivity(), BonusesFragment.OnFragmentInteractionListener {

    companion object {
        fun newInstance(context: Context, sourceEvent: String): Intent =
            Intent(context, BonusesActivity::class.java).putExtra("source_event", sourceEvent)
    }

    @Inject
    lateinit var navigationController: NavigationBonusesController

    @Inject
    lateinit var viewModelFactory: BonusesViewModelFactory
    private lateinit var viewModel: BonusesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        // The factory must already be injected here, because ViewModelProvider uses it to create
        // the view model on first access.
        viewModel = ViewModelProvider(this, viewModelFactory)[BonusesViewModel::class.java]
        navigationController.openBonusesFragment()
    }

    /**
     * Clears the stored authorisation before opening login. finish() closes only this activity,
     * unlike the profile screen, which closes the whole task.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finish()
    }
}
