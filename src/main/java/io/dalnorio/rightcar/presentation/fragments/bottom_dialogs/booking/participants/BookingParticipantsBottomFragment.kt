/*
 * Shows the participants of one booking and lets the owner invite or ban. It uses a view model
 * built by an assisted factory from the booking id and participant list in the arguments. The view
 * model's participants flow redraws the whole list on each emission. Its LiveData events drive the
 * progress dialog, request errors, the share sheet for the invite text, and a fragment result that
 * tells the screen below to reload. Each event is cleared before it is handled.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentBookingParticipantsBinding
import io.dalnorio.rightcar.databinding.ItemBookingParticipantBinding
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Participants of a shared booking. The owner can ban a participant and pass on an invite link;
 * the host activity must implement OnFragmentInteractionListener.
 */
class BookingParticipantsBottomFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactoryInner: BookingParticipantsViewModelFactory.Factory
    private lateinit var viewModel: BookingParticipantsViewModel

    private var listener: OnFragmentInteractionListener? = null
    private lateinit var binding: BottomSheetFragmentBookingParticipantsBinding

    override fun onAttach(context: Context) {
        // Injection runs by hand and before super.onAttach, so the factory is ready before
        // onViewCreated uses it.
        AndroidSupportInjection.inject(this)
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentBookingParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data: BookingParticipantsParcelable? = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_DATA, BookingParticipantsParcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_DATA) as? BookingParticipantsParcelable
            }
        }

        // ViewModelProvider uses the created factory only when no view model is kept for this
        // fragment. After recreation the existing one, with its current participants, is reused.
        // Missing arguments give an empty id and an empty list.
        viewModel = ViewModelProvider(
            this,
            viewModelFactoryInner.create(
                bookingId = data?.bookingId.orEmpty(),
                bookingParticipants = data?.participants.orEmpty()
            )
        )[BookingParticipantsViewModel::class.java]

        // Both buttons share one handler, and isReissue tells the view model which of them was
        // pressed.
        binding.actionInvite.setOnClickListener { viewModel.handleInviteClick(isReissue = false) }
        binding.actionInviteReissue.setOnClickListener { viewModel.handleInviteClick(isReissue = true) }

        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            // Null or blank text hides the host's progress dialog and anything else shows it.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }

        viewModel.currentRequestError.observe(viewLifecycleOwner) {
            it?.let { errorState ->
                viewModel.clearCurrentError(errorState.requestTag)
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

        viewModel.shareInviteEvent.observe(viewLifecycleOwner) {
            it?.let { inviteMessage ->
                viewModel.clearShareInviteEvent()
                // The invite message is offered as plain text to any app that accepts it, through
                // the system chooser with no title.
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, inviteMessage)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(sendIntent, null))
            }
        }

        viewModel.participantsChangedEvent.observe(viewLifecycleOwner) {
            // Only a true value triggers the result, so the null or false seen after clearing is
            // ignored.
            if (it == true) {
                viewModel.clearParticipantsChangedEvent()
                // The booking screen below reloads the booking with its participants.
                setFragmentResult(
                    "request_booking_info_update",
                    bundleOf("bundle_booking_info_update_need" to true)
                )
            }
        }

        // Collected in the view's lifecycle scope, so collection ends when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.participants.collect { showParticipants(it) }
        }
    }

    private fun showParticipants(participants: List<BookingParticipantInner>) {
        // Only the owner may ban participants and hand out the invite.
        val amIOwner = participants.any { it.amIOwner() }
        binding.actionInvite.changeVisibility(amIOwner)
        binding.actionInviteReissue.changeVisibility(amIOwner)
        binding.blankResult.changeVisibility(participants.isEmpty())

        // Rows are rebuilt from scratch on every emission. Old rows are removed and one row is
        // inflated per participant: 3 participants give 3 rows, and an empty list gives none plus
        // the blank placeholder.
        binding.participantsLayout.removeAllViews()
        participants.forEach { participant ->
            val item = ItemBookingParticipantBinding.inflate(
                layoutInflater, binding.participantsLayout, false
            )
            item.participantName.changeText(participant.name)
            item.participantNumber.showTextOrGoneView(participant.getNumber())
            // The owner's name gets the colour resource the participant supplies.
            if (participant.isOwner()) {
                item.participantName.setTextColor(resources.getColor(participant.getGreenColorRes(), null))
            }
            // The ban button needs both conditions: the current user owns the booking and this
            // participant can be banned.
            item.actionBan.changeVisibility(amIOwner && participant.canBeBanned())
            item.actionBan.setOnClickListener { confirmBan(participant) }
            binding.participantsLayout.addView(item.root)
        }
    }

    private fun confirmBan(participant: BookingParticipantInner) {
        // The ban runs only after "yes" in the confirmation dialog, and "no" just closes it.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(participant.getMessageForConfirmationBan().getReadyText(requireContext()))
            .setPositiveButton(R.string.action_yes) { _, _ -> viewModel.banParticipant(participant) }
            .setNegativeButton(R.string.action_no, null)
            .show()
    }

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }

    companion object {
        private const val EXTRA_DATA = "booking_participants"

        fun newInstance(data: BookingParticipantsParcelable) = BookingParticipantsBottomFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_DATA, data) }
        }
    }
}
