package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentPaymentErrorBinding
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * Shown when the wallet account has not enough money. The action calls the host's openPaymentsMainScreen(sourceEvent); closing without it calls
 * onDialogDismiss(). The host activity must implement OnFragmentInteractionListener.
 */
class WalletAccountErrorBottomFragment : BaseBottomSheetDialogFragment() {

    interface OnFragmentInteractionListener {
        fun openPaymentsMainScreen(sourceEvent: String)
        fun onDialogDismiss()
    }

    private lateinit var binding: BottomSheetFragmentPaymentErrorBinding

    private var listener: OnFragmentInteractionListener? = null

    private var isActionClicked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnFragmentInteractionListener
            ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentPaymentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInitExpandedState(binding.root, true)
        with(binding) {
            bottomDialogTitle.setText(R.string.payment_error_wallet_account_title)
            bottomDialogContent.text = arguments?.getString(ARG_MESSAGE)?.takeIf { it.isNotBlank() }
                ?: getString(R.string.payment_error_wallet_account_message)
            bottomDialogAction.setText(R.string.payment_error_wallet_account_action)
            bottomDialogAction.setOnClickListener {
                isActionClicked = true
                listener?.openPaymentsMainScreen(arguments?.getString(ARG_SOURCE_EVENT).orEmpty())
                dismiss()
            }
            bottomDialogClose.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isActionClicked) listener?.onDialogDismiss()
    }

    companion object {
        private const val ARG_MESSAGE = "message"
        private const val ARG_SOURCE_EVENT = "source_event"

        fun newInstance(message: String?, sourceEvent: String) = WalletAccountErrorBottomFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MESSAGE, message)
                putString(ARG_SOURCE_EVENT, sourceEvent)
            }
        }
    }
}
