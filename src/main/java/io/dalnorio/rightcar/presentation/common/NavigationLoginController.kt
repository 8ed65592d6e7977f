/*
 * Switches between the phone entry and code entry screens of the login activity and shows a
 * documents bottom sheet. The phone screen is added as the root without a back stack entry. The
 * code screen replaces it and records an unnamed back stack entry, so Back from code entry brings
 * the phone screen back. Each method checks its tag first and does nothing when that fragment is
 * already present.
 */
package io.dalnorio.rightcar.presentation.common

import androidx.fragment.app.FragmentManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.login.phone.LoginPhoneFragment
import io.dalnorio.rightcar.presentation.fragments.login.sms.LoginCodeFragment
import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle
import javax.inject.Inject

class NavigationLoginController @Inject constructor(
        activity: LoginActivity
) : BaseNavigationController(activity) {

    private val mFragmentManager: FragmentManager = activity.supportFragmentManager

    companion object {
        const val FRAGMENT_LOGIN_PHONE = "fragment_login_phone"

        const val FRAGMENT_LOGIN_SMS = "fragment_login_sms"

        const val SCREEN_DOCUMENTS_BOTTOM = "documents_list-bottom"
    }

    fun showDocumentsInfoBottomDialog(documentsBottomDialogBundle: DocumentsBottomDialogBundle) {
        // The bundle is used only when no documents sheet is present; otherwise it is discarded.
        if (mFragmentManager.findFragmentByTag(SCREEN_DOCUMENTS_BOTTOM) == null) {
            DocumentsBottomDialogFragment.newInstance(documentsBottomDialogBundle)
                .show(mFragmentManager, SCREEN_DOCUMENTS_BOTTOM)
        }
    }

    fun openLoginPhoneFragment() {
        if (mFragmentManager.findFragmentByTag(FRAGMENT_LOGIN_PHONE) == null) {
            val loginPhoneFragment = LoginPhoneFragment.newInstance()
            mFragmentManager
                    .beginTransaction()
                    .add(R.id.container, loginPhoneFragment, FRAGMENT_LOGIN_PHONE)
                    .commit()
        }
    }

    fun openSmsFragment() {
        // A second call while the code screen is shown is ignored; the fragment is created without
        // arguments, so nothing new would be lost.
        if (mFragmentManager.findFragmentByTag(FRAGMENT_LOGIN_SMS) == null) {
            val loginCodeFragment = LoginCodeFragment.newInstance()
            mFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, loginCodeFragment, FRAGMENT_LOGIN_SMS)
                    .addToBackStack(null)
                    .commit()
        }
    }
}
