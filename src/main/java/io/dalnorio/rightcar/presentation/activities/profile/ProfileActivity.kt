/*
 * Shows and edits the profile through two view models. ProfileInfoViewModel supplies the profile,
 * the progress text, request errors and one-shot events; ProfileViewModel only clears the
 * authorisation on logout. onCreate inflates the binding, builds both view models through their
 * injected factories, then sets the listeners before the observers. Leaving the account opens
 * login and closes the whole task, whether by logout, an invalid token or deletion.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityProfileBinding
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * The user's profile: name, phone and e-mail (an unconfirmed new e-mail is marked), changing the
 * e-mail, a promo code, logging out and deleting the account.
 */
class ProfileActivity : BaseActivity() {

    companion object {
        fun newInstance(context: Context): Intent = Intent(context, ProfileActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ProfileViewModelFactory
    private lateinit var viewModel: ProfileViewModel

    @Inject
    lateinit var infoViewModelFactory: ProfileInfoViewModelFactory
    private lateinit var infoViewModel: ProfileInfoViewModel

    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
        infoViewModel = ViewModelProvider(this, infoViewModelFactory)[ProfileInfoViewModel::class.java]

        initViews()
        initViewModel()
    }

    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { performBackPress() }
        binding.changeEmailAction.setOnClickListener {
            infoViewModel.changeEmail(binding.emailInput.text?.toString().orEmpty())
        }
        binding.promoCodeAction.setOnClickListener {
            infoViewModel.sendPromoCode(binding.promoCodeInput.text?.toString().orEmpty())
        }
        binding.logoutAction.setOnClickListener { logout() }
        // Deletion runs only after the user confirms; the negative button just closes the dialog.
        binding.deleteAction.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.profile_delete_confirm)
                .setPositiveButton(R.string.action_yes) { _, _ -> infoViewModel.deleteProfile() }
                .setNegativeButton(R.string.action_no, null)
                .show()
        }
    }

    private fun initViewModel() {
        infoViewModel.progressDialogText.observe(this) { handleProgressDialogText(it) }

        infoViewModel.getCurrentRequestError().observe(this) { error ->
            error ?: return@observe
            infoViewModel.clearCurrentError(error.requestTag)
            // An invalid token ends the session instead of offering a retry.
            if (error.failure.isTokenInvalidate) {
                logout()
            } else {
                // Retry runs the callback registered under the error's tag. ProfileInfoViewModel
                // registers one only for the "profile" tag, which is used by the profile load.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = this,
                    retryClickListener = { infoViewModel.applyRequestErrorCallback(error.requestTag) }
                )
            }
        }

        infoViewModel.profile.observe(this) { profile ->
            binding.nameValue.text = profile?.name.orEmpty()
            binding.phoneValue.text = profile?.username.orEmpty()
            val emailTemp = profile?.emailTemp
            binding.emailValue.showTextOrGoneView(
                if (!emailTemp.isNullOrBlank()) {
                    getString(R.string.profile_screen_email_pattern_for_unconfirmed, emailTemp)
                } else {
                    profile?.email
                }
            )
        }

        infoViewModel.clearInputEvent.observe(this) {
            // Only a true value clears both inputs, which is posted after a successful e-mail
            // change or promo code. The event is reset before the inputs are cleared.
            if (it == true) {
                infoViewModel.clearClearInputEvent()
                binding.emailInput.text = null
                binding.promoCodeInput.text = null
            }
        }

        infoViewModel.profileDeletedEvent.observe(this) {
            // After the account is deleted, login opens and finishAffinity also finishes the
            // task's activities below this one.
            if (it == true) {
                infoViewModel.clearProfileDeletedEvent()
                startActivity(LoginActivity.getLoginActivityIntent(this))
                finishAffinity()
            }
        }
    }

    /**
     * Clears the stored authorisation, then replaces the task's activities with login, so back
     * cannot return to signed-in screens.
     */
    private fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finishAffinity()
    }
}
