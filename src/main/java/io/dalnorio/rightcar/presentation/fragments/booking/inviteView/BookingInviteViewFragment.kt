/*
 * Shows a shared-booking invite and lets the user accept it. onViewCreated wires the buttons,
 * creates the view model and hands it the invite key from the arguments. It then observes the view
 * model: progress text drives the host's progress dialog, request errors lead to a logout or an
 * error sheet with retry, the accept event opens the booking, and each UI state is drawn by
 * handleUiState. handleUiState redraws only the parts that differ from the state it drew last.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.inviteView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.databinding.FragmentBookingInviteViewBinding
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingInviteViewUiState
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * Invite to a shared booking: the booking's object, time and participants, and the action to
 * join it. The host activity must implement OnFragmentInteractionListener.
 */
class BookingInviteViewFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: BookingInviteViewViewModelFactory
    private lateinit var viewModel: BookingInviteViewViewModel

    private var listener: OnFragmentInteractionListener? = null
    /**
     * Holds the state handleUiState drew last; each part of a new state is compared with it.
     */
    private var previewStateUI: BookingInviteViewUiState? = null

    private lateinit var binding: FragmentBookingInviteViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingInviteViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has nothing drawn yet, so the first state after it must draw every part.
        previewStateUI = null

        binding.toolbarView.setOnBackClickListener { performBackPress() }
        // The view model ignores the click while the invite key is blank.
        binding.actionAccept.setOnClickListener { viewModel.handleAcceptClick() }
        binding.mediaGalleryView.setOnContentClickListener { listener?.onMediaContentClicked(it) }

        viewModel = ViewModelProvider(this, viewModelFactory)[BookingInviteViewViewModel::class.java]
        // The view model outlives the view, and setupInviteKey ignores a key it already has, so
        // rebuilding the view does not reload. A missing argument becomes an empty key, which
        // loads nothing.
        viewModel.setupInviteKey(arguments?.getString(EXTRA_INVITE_KEY).orEmpty())

        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            // A null or blank text hides the host's progress dialog, and any other text shows it.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }

        viewModel.currentRequestError.observe(viewLifecycleOwner) {
            it?.let { errorState ->
                viewModel.clearCurrentError(errorState.requestTag)
                // An invalid token logs the user out instead of showing the error sheet.
                if (errorState.failure.isTokenInvalidate) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = errorState.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = {
                            viewModel.applyRequestErrorCallback(errorState.requestTag)
                        }
                    )
                }
            }
        }

        viewModel.openBookingViewEvent.observe(viewLifecycleOwner) {
            it?.let { bookingId ->
                viewModel.clearOpenBookingViewEvent()
                // The invite is used up, so it is closed before the booking opens.
                listener?.goToMainScreen()
                listener?.openBookingViewScreen(bookingId)
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            // A StateFlow gives a new collector its current value, so a rebuilt view draws the
            // latest state right away.
            viewModel.bookingInviteViewUiState.collect { handleUiState(it) }
        }
    }

    private fun handleUiState(current: BookingInviteViewUiState) {
        val previous = previewStateUI
        val context = binding.root.context

        if (current.toolbarTitle != previous?.toolbarTitle) {
            binding.messageValue.showTextOrGoneView(current.toolbarTitle?.getReadyText(context))
        }

        if (current.isVisible != previous?.isVisible) {
            // The content and the accept button are shown or hidden together, so accepting is
            // never offered without the invite shown.
            binding.contentLayout.changeVisibility(current.isVisible)
            binding.actionAccept.changeVisibility(current.isVisible)
        }

        if (current.galleryFullData != previous?.galleryFullData) {
            val gallery = current.galleryFullData
            binding.mediaGalleryView.changeVisibility(gallery != null)
            // A null gallery only hides the view, and updateData is called only with data.
            if (gallery != null) binding.mediaGalleryView.updateData(gallery)
        }

        if (current.rentalTimerLabel != previous?.rentalTimerLabel) {
            binding.timerLabel.showTextOrGoneView(current.rentalTimerLabel?.getReadyText(context))
        }

        if (current.taxCardInfo != previous?.taxCardInfo) {
            val aboutCard = current.taxCardInfo
            binding.aboutModelValue.showTextOrGoneView(aboutCard?.modelName)
            binding.aboutNumberValue.showTextOrGoneView(aboutCard?.number)
            binding.aboutTimeStartValue.showTextOrGoneView(aboutCard?.dateTimeStart)
            binding.aboutTimeEndValue.showTextOrGoneView(aboutCard?.dateTimeEnd)
        }

        if (current.addressData != previous?.addressData) {
            binding.addressValue.showTextOrGoneView(current.addressData?.getDescription())
        }

        if (current.participants != previous?.participants) {
            binding.participantsValue.changeVisibility(current.participants.isNotEmpty())
            // For example, participants named A and B show as "A, B". An empty list hides the
            // view.
            binding.participantsValue.changeText(current.participants.joinToString(", ") { it.name })
        }

        // This is stored after drawing, so the next call compares against what is actually on
        // screen.
        previewStateUI = current
    }

    interface OnFragmentInteractionListener {
        fun openBookingViewScreen(bookingId: String)
        fun goToMainScreen()
        fun onMediaContentClicked(mediaContentClick: MediaContentClick)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }

    companion object {
        /**
         * Argument key shared by newInstance and onViewCreated.
         */
        private const val EXTRA_INVITE_KEY = "invite_key"

        fun newInstance(inviteKey: String) = BookingInviteViewFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_INVITE_KEY, inviteKey) }
        }
    }
}
