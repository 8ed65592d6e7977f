/*
 * Takes the sign-in code, typed or filled in from a received SMS, and passes it to the view model
 * shared with the login activity; the resend button asks that model for a new code. Two observers
 * write the phone number into the description text and copy a received code into the field.
 */
package io.dalnorio.rightcar.presentation.fragments.login.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentLoginCodeBinding
import io.dalnorio.rightcar.extensions.afterTextChanged
import io.dalnorio.rightcar.presentation.activities.login.LoginUnionViewModel

/**
 * The code screen: the code the server sent, typed or read from the SMS, signs the user in. The
 * model is the login activity's.
 */
class LoginCodeFragment : Fragment() {

    companion object {
        fun newInstance() = LoginCodeFragment()
    }

    private val viewModel: LoginUnionViewModel by activityViewModels()

    private lateinit var binding: FragmentLoginCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoginCodeBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Editing clears the empty-code error.
            loginCodeInput.afterTextChanged { loginCodeInputLayout.error = null }
            // Done on the keyboard sends and consumes the action; any other action returns false
            // and is left to the system.
            loginCodeInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendCode()
                    true
                } else {
                    false
                }
            }
            loginCodeAction.setOnClickListener { sendCode() }
            loginCodeResend.setOnClickListener { viewModel.resendCode() }
        }

        // The description is rebuilt from a string resource, with the phone number as its
        // argument, each time the number changes.
        viewModel.phoneNumberLiveData.observe(viewLifecycleOwner) { phone ->
            binding.loginCodeDescription.text = getString(R.string.login_code_description, phone)
        }

        // A code read from the SMS is shown; the model sends it itself.
        viewModel.receivedSmsCodeLiveData.observe(viewLifecycleOwner) { code ->
            if (!code.isNullOrBlank() && binding.loginCodeInput.text?.toString() != code) {
                // A code that is already in the field is skipped, which avoids setting the same
                // text again and firing the text watcher once more.
                binding.loginCodeInput.setText(code)
            }
        }
    }

    /**
     * An empty code is not sent: the field shows why.
     */
    private fun sendCode() {
        // Null text counts as empty, and a blank code, including one of only spaces, stops here.
        val code = binding.loginCodeInput.text?.toString().orEmpty()
        if (code.isBlank()) {
            binding.loginCodeInputLayout.error = getString(R.string.login_code_empty_error)
            return
        }
        viewModel.sendCode(code)
    }
}
