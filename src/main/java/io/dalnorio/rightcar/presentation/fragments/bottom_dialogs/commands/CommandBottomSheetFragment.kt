/*
 * Shows a confirm sheet for the command in the CommandSharingData taken from the fragment
 * arguments, and sends it through CommandViewModel when the action button is tapped. The view
 * model is built with the sharing data and null booking data, so it takes the sharing route. A
 * successful result shows the server message, if there is one, asks the host to update its objects
 * list and closes the sheet. A failed one shows an error and leaves the sheet open for another
 * try.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.databinding.BottomSheetFragmentCommandBinding
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils
import javax.inject.Inject

/**
 * Confirms and sends one command (park, continue, ...) to a rented vehicle. After the command
 * went through the host reloads the rentals.
 */
class CommandBottomSheetFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelInnerFactory: CommandViewModelFactory.Factory
    private lateinit var viewModel: CommandViewModel
    private lateinit var binding: BottomSheetFragmentCommandBinding
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun updateObjectsList()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelInnerFactory is set before the view
        // model is created.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            // The host activity must implement OnFragmentInteractionListener; any other host fails
            // at attach.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentCommandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commandSharingData = getCommandSharingData()
        // Without arguments there is no command to send, so the sheet closes at once.
        if (commandSharingData == null) {
            dismiss()
            return
        }
        // ViewModelProvider reuses an existing view model for this fragment, so the factory is
        // used only when there is none yet.
        viewModel = ViewModelProvider(
            this,
            viewModelInnerFactory.create(commandSharingData, null)
        )[CommandViewModel::class.java]

        val command = commandSharingData.command
        binding.bottomDialogTitle.text = command.getTitle()
        // The lock code pattern is put on the command by the rental card; it is shown filled with
        // the object's code when there is one.
        val lockCode = commandSharingData.lockCode
        val lockDescription = command.dialogTextDescriptionForLock
        // Example: a description "Code: %s" with lockCode "1234" gives "Code: 1234"; if either one
        // is null or blank, null is passed.
        binding.bottomDialogContent.showTextOrGoneView(
            if (!lockCode.isNullOrBlank() && !lockDescription.isNullOrBlank()) String.format(lockDescription, lockCode) else null
        )
        binding.bottomDialogAction.setOnClickListener { viewModel.sendCommand() }
        binding.bottomDialogClose.setOnClickListener { dismiss() }

        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            // The action button is enabled only while progressDialogText is null.
            binding.bottomDialogAction.isEnabled = it == null
        }
        viewModel.commandRequestResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // The result is cleared before it is handled; null values are skipped by the check
            // above.
            viewModel.clearCommandRequestResult()
            if (result.isSuccess) {
                (result.data as? Message)?.message?.takeIf { it.isNotBlank() }?.let {
                    // Shown on the activity's content view, since the sheet's own views go away
                    // with the dismiss below.
                    SnackBarUtils.showSnackBar(requireActivity().findViewById(android.R.id.content), it)
                }
                listener?.updateObjectsList()
                dismiss()
            } else {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(result, binding.root, activity)
            }
        }
        setInitExpandedState(binding.root, true)
    }

    @Suppress("DEPRECATION")
    private fun getCommandSharingData(): CommandSharingData? = arguments?.let {
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_COMMAND_SHARING, CommandSharingData::class.java)
        else it.getParcelable(EXTRA_COMMAND_SHARING)
    }

    companion object {
        private const val EXTRA_COMMAND_SHARING = "command_sharing_data"

        fun newInstanceSharing(commandSharingData: CommandSharingData) = CommandBottomSheetFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_COMMAND_SHARING, commandSharingData) }
        }
    }
}
