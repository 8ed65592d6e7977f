/*
 * Collects a phone number and, after checking that it is not blank, passes it to the view model
 * shared with the login activity; the documents link also calls into that model. The binding is
 * set in onCreateView and is used by the listeners and the keyboard observer wired in
 * onViewCreated.
 */
package io.dalnorio.rightcar.presentation.fragments.login.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentLoginPhoneBinding
import io.dalnorio.rightcar.extensions.afterTextChanged
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.activities.login.LoginUnionViewModel

/**
 * The phone number screen: the number is sent for a code; the documents link opens the service
 * documents. The model is the login activity's.
 */
class LoginPhoneFragment : Fragment() {

    companion object {
        fun newInstance() = LoginPhoneFragment()
    }

    private val viewModel: LoginUnionViewModel by activityViewModels()

    private lateinit var binding: FragmentLoginPhoneBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoginPhoneBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Any edit clears a shown error, so the message from an empty send disappears as soon
            // as typing starts.
            loginPhoneInput.afterTextChanged { loginPhoneInputLayout.error = null }
            // Only the keyboard's Done action sends and consumes the event; other actions return
            // false and keep their default handling.
            loginPhoneInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendPhoneNumber()
                    true
                } else {
                    false
                }
            }
            loginPhoneAction.setOnClickListener { sendPhoneNumber() }
            loginPhoneDocuments.setOnClickListener { viewModel.openDocumentsScreen() }
        }

        // The documents link gives its room to the keyboard.
        viewModel.keyboardVisibleLiveData.observe(viewLifecycleOwner) { isKeyboardVisible ->
            binding.loginPhoneDocuments.changeVisibility(!isKeyboardVisible)
        }
    }

    /**
     * An empty number is not sent: the field shows why.
     */
    private fun sendPhoneNumber() {
        // Null text becomes empty, so a field that was never typed into counts as blank.
        val phone = binding.loginPhoneInput.text?.toString().orEmpty()
        if (phone.isBlank()) {
            binding.loginPhoneInputLayout.error = getString(R.string.login_phone_empty_error)
            return
        }
        // The number is passed as typed, without trimming; a value of only spaces was already
        // stopped as blank.
        viewModel.sendPhoneNumber(phone)
    }
}
