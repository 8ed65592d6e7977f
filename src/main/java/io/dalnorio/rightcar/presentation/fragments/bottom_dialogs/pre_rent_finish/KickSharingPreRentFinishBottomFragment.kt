/*
 * Shows a bottom sheet before a kick-sharing rent ends, for the ObjectInfo passed in its
 * arguments. An injected factory builds the view model from that object, and the fragment observes
 * it. A lock-open card sends a command, stays disabled until the result arrives, then shows a
 * message or an error. The action button makes the view model emit an open-rent-stop event, which
 * is handed to the host and closes the sheet. The host must implement
 * OnFragmentInteractionListener, which also shows or hides a progress dialog from the view model's
 * text.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.BottomSheetFragmentKickSharingRentPreFinishBinding
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils
import javax.inject.Inject

class KickSharingPreRentFinishBottomFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetFragmentKickSharingRentPreFinishBinding
    /**
     * Set in onAttach and cleared in onDetach, so every call goes through ?. and does nothing once
     * the fragment is detached.
     */
    var listener: OnFragmentInteractionListener? = null
    private lateinit var viewModel: KickSharingPreRentFinishViewModel

    /**
     * Filled by AndroidSupportInjection in onAttach; initViewModels passes it the ObjectInfo to
     * get the real factory.
     */
    @Inject
    lateinit var viewModelInnerFactory: KickSharingPreRentFinishViewModelFactory.Factory

    interface OnFragmentInteractionListener {
        fun openRentStopActivity(objectInfo: ObjectInfo)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentKickSharingRentPreFinishBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listeners read viewModel only when clicked, so they can be set before
        // initViewModels assigns it.
        initViews()
        initViewModels()
    }

    private fun initViews() {
        binding.bottomDialogAction.setOnClickListener {
            viewModel.startOpenRentStopScreenIntent()
        }

        binding.objectOpenLockCommandCard.setOnClickListener {
            viewModel.sendCommandLockOpenToServer()
            // Disabling the card blocks repeat sends; both branches of the
            // lockOpenCommandRequestSingleData observer enable it again.
            it.changeEnabledState(false)
        }

        binding.bottomDialogClose.setOnClickListener { dismiss() }
    }

    private fun initViewModels() {
        val objectInfo: ObjectInfo? = arguments?.let {
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the untyped one.
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_OBJECT_INFO, ObjectInfo::class.java)
            } else it.getParcelable(EXTRA_OBJECT_INFO)
        }

        // No view model can be built without the object, so the problem is reported as non-fatal
        // and the sheet closes.
        if (objectInfo == null) {
            CrashlyticsUtils.sendThrowableNonFatal("KickSharingPreRentFinishBottomFragment initViewModel ObjectInfo is null")
            dismiss()
            return
        }

        val factory = viewModelInnerFactory.create(objectInfo)
        viewModel =
            ViewModelProvider(this, factory).get(KickSharingPreRentFinishViewModel::class.java)

        viewModel.progressDialogText.observe(viewLifecycleOwner, Observer {
            val text = it?.getText(binding.root.context)
            // Null or blank text, for example a message that resolves to "", hides the host's
            // progress dialog; any other text shows it.
            if (text.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text)
            }
        })
        // The collector gets this fragment and runs only while the lifecycle is at least STARTED.
        launchWhenAtLeastLifecycleStateStarted {
            viewModel.screenUiState.collect(ScreenUiStateCollector(this@KickSharingPreRentFinishBottomFragment))
        }

        viewModel.lockOpenCommandRequestSingleData.observe(
            viewLifecycleOwner,
            { result: NetworkResultNew<Message>? ->
                if (result == null) return@observe
                // The result is cleared in both branches so it is handled once and not replayed to
                // a later observer.
                if (result.isSuccess) {
                    val message: String? = result.data?.message
                    if (!message.isNullOrBlank()) {
                        SnackBarUtils.showSnackBar(binding.root, message)
                    }
                    viewModel.clearLockOpenCommandRequestSingleData()
                    binding.objectOpenLockCommandCard.changeEnabledState(true)
                } else {
                    viewModel.clearLockOpenCommandRequestSingleData()
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        result, binding.root, activity
                    )
                    binding.objectOpenLockCommandCard.changeEnabledState(true)
                }
            })

        // The event is cleared before the host is called and the sheet is dismissed, so it fires
        // only once.
        viewModel.openRentStopScreenIntent.observe(viewLifecycleOwner) { objectInfo: ObjectInfo? ->
            objectInfo?.let {
                viewModel.clearOpenRentStopScreenIntent()
                listener?.openRentStopActivity(it)
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so viewModelInnerFactory is set before any view
        // code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that doesn't implement the interface makes attach fail at once with a
        // RuntimeException.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val TAG_KICK_PRE_RENT_FINISH_DIALOG: String =
            "bottom-kick_sharing_pre_rent_finish_dialog"
        private const val EXTRA_OBJECT_INFO = "object_info"

        /**
         * The object is stored in the arguments Bundle, so initViewModels can read it again when
         * the fragment is recreated.
         */
        fun newInstance(objectInfo: ObjectInfo) = KickSharingPreRentFinishBottomFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_OBJECT_INFO, objectInfo)
            }
        }
    }
}
