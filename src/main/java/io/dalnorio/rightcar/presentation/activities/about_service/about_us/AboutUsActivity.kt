/*
 * Hosts the about-the-service screens. newInstance builds the launch intent, and onCreate reads
 * its app-info flag and has the injected navigation controller show either the app info or the
 * contacts fragment. The contacts fragment calls back through the listener methods to open a
 * document in the reader or to log out.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.about_us

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationAboutUsController
import io.dalnorio.rightcar.presentation.fragments.about_service.contacts.ContactsFragment
import javax.inject.Inject

/**
 * About the service: contacts, social links and documents, or the app info.
 */
class AboutUsActivity : BaseActivity(), ContactsFragment.OnFragmentInteractionListener {

    companion object {
        private const val EXTRA_IS_APP_INFO = "is_app_info"

        fun newInstance(context: Context, sourceEvent: String, isAppInfo: Boolean = false): Intent =
            Intent(context, AboutUsActivity::class.java).apply {
                putExtra("source_event", sourceEvent)
                putExtra(EXTRA_IS_APP_INFO, isAppInfo)
            }
    }

    @Inject
    lateinit var navigationController: NavigationAboutUsController

    @Inject
    lateinit var viewModelFactory: AboutUsViewModelFactory
    private lateinit var viewModel: AboutUsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        viewModel = ViewModelProvider(this, viewModelFactory)[AboutUsViewModel::class.java]

        // A missing extra reads as false, and newInstance defaults it to false, so plain launches
        // open the contacts.
        if (intent.getBooleanExtra(EXTRA_IS_APP_INFO, false)) {
            navigationController.openAppInfoFragment()
        } else {
            navigationController.openContactsFragment()
        }
    }

    override fun openDocumentView(document: Document) {
        navigationController.openReaderDocumentView(document)
    }

    /**
     * Local auth is cleared before the login screen starts, and finish removes this screen from
     * the back stack.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finish()
    }
}
