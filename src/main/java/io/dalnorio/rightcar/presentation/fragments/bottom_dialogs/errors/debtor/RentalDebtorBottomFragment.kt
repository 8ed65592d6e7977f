/*
 * Fills in a fixed title and pay label, with the message from the arguments or a default text.
 * Both ways of closing pass through isActionClicked, so each close runs at most one of the two
 * listeners. The message travels in the arguments Bundle, while the listeners are plain fields
 * that newInstance sets.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.debtor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentRentalDebtorBinding
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * Tells about an unpaid rental debt. The pay button runs onClickListener and closes the sheet;
 * closing the sheet any other way runs onDialogDismissListener. Both listeners live only as long
 * as this instance (a recreated sheet has none and just closes).
 */
class RentalDebtorBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentRentalDebtorBinding

    private var onClickListener: View.OnClickListener? = null

    private var onDialogDismissListener: View.OnClickListener? = null

    /**
     * Set by the pay button before dismiss, so the onDismiss that follows skips the dismiss
     * listener.
     */
    private var isActionClicked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentRentalDebtorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInitExpandedState(binding.root, true)
        with(binding) {
            bottomDialogTitle.setText(R.string.rental_debtor_title)
            // Example: a null or blank message, such as " ", shows rental_debtor_default_message.
            bottomDialogContent.text = arguments?.getString(ARG_MESSAGE_ERROR)
                ?.takeIf { it.isNotBlank() }
                ?: getString(R.string.rental_debtor_default_message)
            bottomDialogAction.setText(R.string.rental_debtor_pay)
            bottomDialogAction.setOnClickListener {
                isActionClicked = true
                onClickListener?.onClick(it)
                // dismiss() leads to onDismiss, which finds isActionClicked already true.
                dismiss()
            }
            // The close button goes through onDismiss and so runs the dismiss listener.
            bottomDialogClose.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss can run before onCreateView has set binding; reading the lateinit field then
        // would throw, so the listener is skipped.
        if (!isActionClicked && ::binding.isInitialized) {
            // The listener receives the root view as its View argument.
            onDialogDismissListener?.onClick(binding.root)
        }
    }

    companion object {
        private const val ARG_MESSAGE_ERROR = "message_error"

        fun newInstance(
            messageError: String?,
            onClickListener: View.OnClickListener?,
            onDialogDismissListener: View.OnClickListener?
        ) = RentalDebtorBottomFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE_ERROR, messageError) }
            this.onClickListener = onClickListener
            this.onDialogDismissListener = onDialogDismissListener
        }
    }
}
