/*
 * Lets the user type a vehicle code in a sheet prefilled with the value given to newInstance, and
 * passes the trimmed text to the host through sendQrCode without closing the sheet. The host
 * activity must implement OnFragmentInteractionListener. It hears onCloseQrDialog both from the
 * close button and on cancel.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentQrInputBinding
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * Typing the code printed under a vehicle's QR code instead of scanning it. The code goes to the
 * scanner screen, which looks the vehicle up.
 */
class QrCodeInputBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentQrInputBinding
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun sendQrCode(value: String)
        fun onCloseQrDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentQrInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilled only on first creation, so text typed before the system recreated the sheet,
        // which the EditText restores, is not overwritten.
        if (savedInstanceState == null) {
            binding.qrCodeInput.setText(arguments?.getString(EXTRA_QR_VALUE).orEmpty())
        }
        binding.bottomDialogAction.setOnClickListener {
            // Example: "  AB12 " becomes "AB12". Blank or null text becomes empty, and an empty
            // value is not sent.
            val value = binding.qrCodeInput.text?.toString()?.trim().orEmpty()
            // The sheet stays open after sending.
            if (value.isNotEmpty()) listener?.sendQrCode(value)
        }
        binding.bottomDialogClose.setOnClickListener {
            // dismiss does not call onCancel, so the close is reported here.
            dismiss()
            listener?.onCloseQrDialog()
        }
        setInitExpandedState(binding.root, true)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCloseQrDialog()
    }

    companion object {
        private const val EXTRA_QR_VALUE = "qr_value"

        /**
         * A null value leaves the field empty.
         */
        fun newInstance(qrValue: String?) = QrCodeInputBottomFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_QR_VALUE, qrValue) }
        }
    }
}
