/*
 * Shows support contacts in a bottom sheet. newInstance keeps a ContactsResponse on the instance,
 * and onViewCreated builds a SupportViewModel for it through the assisted factory. The view
 * model's contacts then fill the phone, e-mail and three messenger rows. Each row shows only when
 * its value is non-blank, and a click opens the matching app through ContactsUtils. The sheet
 * declares no host callback.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.databinding.BottomSheetFragmentSupportBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.ContactsUtils
import javax.inject.Inject

/**
 * Ways to reach support for the current rental: phone, e-mail and messengers.
 */
class SupportBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Filled in onAttach; creates the SupportViewModelFactory for a given ContactsResponse.
     */
    @Inject
    lateinit var viewModelInnerFactory: SupportViewModelFactory.Factory
    private lateinit var viewModel: SupportViewModel
    private lateinit var binding: BottomSheetFragmentSupportBinding

    /**
     * Kept in memory only, the response is not parcelable; a sheet recreated without it closes.
     */
    private var contacts: ContactsResponse? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready before any view is made.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactsResponse = contacts
        if (contactsResponse == null) {
            dismiss()
            return
        }
        // ViewModelProvider uses the new factory only when this fragment has no SupportViewModel
        // yet; otherwise it returns the stored one unchanged.
        viewModel = ViewModelProvider(this, viewModelInnerFactory.create(contactsResponse))[SupportViewModel::class.java]
        showContacts(viewModel.contacts)
        binding.bottomDialogClose.setOnClickListener { dismiss() }
        setInitExpandedState(binding.root, true)
    }

    private fun showContacts(contacts: ContactsResponse) {
        with(binding) {
            val phone = contacts.displayPhone
            // Null or whitespace-only values hide the row; the text is set even when the row is
            // hidden.
            supportPhone.changeVisibility(!phone.isNullOrBlank())
            supportPhone.text = phone
            // The value is nullable, so the listener checks it for null again.
            supportPhone.setOnClickListener { phone?.let { ContactsUtils.openPhoneApp(root.context, it) } }

            val email = contacts.email
            supportEmail.changeVisibility(!email.isNullOrBlank())
            supportEmail.text = email
            // Passes the root view and the fragment's context, which is nullable in Kotlin.
            supportEmail.setOnClickListener { email?.let { ContactsUtils.openEmailApp(root, it, context) } }

            val telegram = contacts.supportTelegram
            supportTelegram.changeVisibility(!telegram.isNullOrBlank())
            supportTelegram.setOnClickListener {
                // Telegram links go with isTelegram = true; the WhatsApp and Facebook rows below
                // pass false.
                telegram?.let { ContactsUtils.openSocialAppLinks(root.context, it, isTelegram = true) }
            }

            val whatsApp = contacts.supportWhatsApp
            supportWhatsApp.changeVisibility(!whatsApp.isNullOrBlank())
            supportWhatsApp.setOnClickListener {
                whatsApp?.let { ContactsUtils.openSocialAppLinks(root.context, it, isTelegram = false) }
            }

            val facebook = contacts.supportFacebook
            supportFacebook.changeVisibility(!facebook.isNullOrBlank())
            supportFacebook.setOnClickListener {
                facebook?.let { ContactsUtils.openSocialAppLinks(root.context, it, isTelegram = false) }
            }
        }
    }

    companion object {
        fun newInstance(contacts: ContactsResponse) = SupportBottomSheetFragment().apply {
            this.contacts = contacts
        }
    }
}
