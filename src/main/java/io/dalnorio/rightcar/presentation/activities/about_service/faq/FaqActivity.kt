/*
 * Hosts the FAQ screen: onCreate sets the layout, builds the view model through the injected
 * factory and has the navigation controller open the FAQ fragment. That fragment calls logout
 * through the listener interface.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationFaqController
import io.dalnorio.rightcar.presentation.fragments.about_service.faq.FaqFragment
import javax.inject.Inject

/**
 * Questions and answers about the service.
 */
class FaqActivity : BaseActivity(), FaqFragment.OnFragmentInteractionListener {

    companion object {
        fun newInstance(context: Context, sourceEvent: String): Intent =
            Intent(context, FaqActivity::class.java).putExtra("source_event", sourceEvent)
    }

    @Inject
    lateinit var navigationController: NavigationFaqController

    @Inject
    lateinit var mViewModelFactory: FaqViewModelFactory
    private lateinit var viewModel: FaqViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same layout as the about-us screen is used here.
        setContentView(R.layout.activity_about_us)
        viewModel = ViewModelProvider(this, mViewModelFactory)[FaqViewModel::class.java]
        navigationController.openFaqFragment()
    }

    /**
     * Local auth is cleared first, then the login screen starts and finish removes this screen
     * from the back stack.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finish()
    }
}
