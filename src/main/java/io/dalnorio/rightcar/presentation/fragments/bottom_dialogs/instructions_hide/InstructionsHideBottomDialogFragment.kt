/*
 * Shows a bottom sheet with two actions that are forwarded to the host through
 * OnFragmentInteractionListener, plus a close button that dismisses the sheet directly. The
 * listener is taken from the context in onAttach and cleared in onDetach. Only clicks between
 * those two calls reach the host, which then decides how to respond.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.instructions_hide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.android.support.AndroidSupportInjection

import io.dalnorio.rightcar.databinding.BottomSheetFragmentInstructionsHideBinding
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

class InstructionsHideBottomDialogFragment : BaseBottomSheetDialogFragment() {

    var listener: OnFragmentInteractionListener? = null
    private lateinit var binding: BottomSheetFragmentInstructionsHideBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentInstructionsHideBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() =
        with(binding) {
            // These two buttons do not dismiss the sheet themselves; closing depends on what the
            // host's closeDialog or hideInstructions does.
            bottomDialogActionClose.setOnClickListener {
                listener?.closeDialog()
            }

            bottomDialogActionHideInstructions.setOnClickListener {
                listener?.hideInstructions()
            }

            bottomDialogClose.setOnClickListener {
                dismiss()
            }
        }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        super.onAttach(context)

        // If the host does not implement the interface, attach fails at once with a
        // RuntimeException instead of the buttons silently doing nothing.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener drops the reference to the detached host, and the safe calls turn
        // any later clicks into no-ops.
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun hideInstructions()
        fun closeDialog()
    }

    companion object {
        fun newInstance() = InstructionsHideBottomDialogFragment()
    }
}
