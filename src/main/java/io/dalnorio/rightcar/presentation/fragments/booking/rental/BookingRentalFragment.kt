/*
 * Shows one booking by joining two fragment-scoped view models to the host activity.
 * BookingRentalViewModel owns the booking, its timer, photos and actions.
 * RouteInfoLoadingViewModel loads route details for the address card. The main state is collected
 * as a stream and compared with the last drawn state, so only changed parts are rebound. One-off
 * LiveData events are cleared before or right after they are handled, so a recreated view does not
 * replay them. Navigation, progress, logout and media clicks go through the host listener. Booking
 * updates arrive and leave as fragment results.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rental

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.isEmpty
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingRentalBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonBookingDocuments
import io.dalnorio.rightcar.domain.models.inner.HelperButtonBookingInvite
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonSupport
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.openMapsIntent
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalViewModel
import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalViewModelFactory
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalButtonsEnum
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalScreenEventsSealed
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalUiState
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModelFactory
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.permissions.PermissionCameraAndStorageHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import javax.inject.Inject

/**
 * One booking: its object, time and price, the timer of the current state, and the actions of
 * that state (cancel, pre-start, pay, start, rate with photos, sign the act, finish). The host
 * activity must implement OnFragmentInteractionListener and be a BaseActivity.
 */
class BookingRentalFragment : DaggerFragment() {

    /**
     * Filled by DaggerFragment's injection during onAttach, before initViewModels uses it.
     */
    @Inject
    lateinit var rentalViewModelFactory: BookingRentalViewModelFactory
    /**
     * Owned by this fragment through ViewModelProvider(this), so it outlives view recreation but
     * not the fragment.
     */
    private lateinit var viewModel: BookingRentalViewModel

    @Inject
    lateinit var routeInfoLoadingViewModelFactory: RouteInfoLoadingViewModelFactory
    /**
     * Its progress text and errors are handled like viewModel's; it also emits the open-in-maps
     * and route-detail events.
     */
    private lateinit var routeInfoLoadingViewModel: RouteInfoLoadingViewModel

    /**
     * The host, set in onAttach and cleared in onDetach; every call through it is null-safe, so
     * events after detach are dropped.
     */
    private var listener: OnFragmentInteractionListener? = null
    private var permissionHelper: PermissionCameraAndStorageHelper? = null
    /**
     * The last state handleUiState drew; null after each view creation, so the next state is drawn
     * from scratch.
     */
    private var previewStateUI: BookingRentalUiState? = null

    private lateinit var binding: FragmentBookingRentalBinding

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The result pairs the photo type (first) with the file name
     * (second).
     */
    private val cameraLauncher: ActivityResultLauncher<CameraActivityInputSettings?> =
        registerForActivityResult(CameraActivityContract()) { result ->
            val fileName = result.second
            // Either case leaves the view model untouched, so nothing changes on screen.
            if (fileName.isNullOrBlank() || result.first == -1) {
                return@registerForActivityResult
            }
            // The camera returns only a name; the view model receives the absolute path of the
            // file the helper resolves for it.
            val file = CameraPermissionHelper.getOrCreateImageFile(requireContext(), fileName)
            viewModel.handlePhotoFromCamera(photoType = result.first, fileName = file.absolutePath)
        }

    /**
     * A host without the listener fails here at attach time rather than later at the first
     * callback.
     */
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
        binding = FragmentBookingRentalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has nothing drawn, so the diff must start from null.
        previewStateUI = null
        // initViews runs first, yet its click lambdas read viewModel only when invoked, by which
        // time initViewModels has set it.
        initViews()
        initViewModels()

        // The cast throws if the host is not a BaseActivity. The helper exists before any LiveData
        // observer fires, because observers deliver only once the view is started.
        permissionHelper = PermissionCameraAndStorageHelper(
            activity = activity as BaseActivity,
            fragment = this,
            fragmentManager = childFragmentManager
        )

        // Sent by the rental stop screen when it is left; the booking may have changed there.
        setFragmentResultListener("request_booking_info_update") { _, bundle ->
            if (bundle.getBoolean("bundle_booking_info_update_need")) viewModel.loadBookingInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the payment page or another app: the booking may have moved on.
        viewModel.handleOnResume()
    }

    /**
     * Buttons only report which one was pressed; the view model picks the action from the
     * booking's current state.
     */
    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { performBackPress() }
        binding.actionMain.setOnClickListener { viewModel.handleMainActionClick() }
        binding.actionSecondary.setOnClickListener { viewModel.handleSecondaryActionClick() }
        binding.participantsCard.setOnClickListener { viewModel.handleParticipantsClick() }

        binding.mediaGalleryView.setOnContentClickListener {
            listener?.onMediaContentClicked(it)
        }

        binding.photosAddingView.updateTitle(
            title = resources.getString(R.string.booking_view_rate_photos_label)
        )
        // useCamera with null asks for a new photo; the other two pass the tapped photo's info so
        // the view model knows which one to change.
        binding.photosAddingView.setClickListener(
            object : CustomPhotosAddingView.Listener {
                override fun useCamera() {
                    viewModel.useCamera(photoInfo = null)
                }

                override fun useCameraForUpdate(photoInfo: PhotoInspectionInfo) {
                    viewModel.useCamera(photoInfo)
                }

                override fun deletePhoto(photoInfo: PhotoInspectionInfo) {
                    viewModel.deletePhoto(photoInfo)
                }
            })

        // Each change is passed on as it happens, so the view model holds the latest text.
        binding.viewUserCommentCard.setOnCommentChangedListener { newComment ->
            viewModel.handleUserComment(newComment)
        }
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this, rentalViewModelFactory)[BookingRentalViewModel::class.java]
        routeInfoLoadingViewModel = ViewModelProvider(
            this,
            routeInfoLoadingViewModelFactory
        )[RouteInfoLoadingViewModel::class.java]

        // A missing argument gives an empty id.
        viewModel.setupBookingId(arguments?.getString(EXTRA_BOOKING_ID).orEmpty())

        // Both view models drive the single host progress dialog; whichever emitted last decides
        // whether it shows.
        viewModel.progressDialogText.observe(viewLifecycleOwner) { showOrHideProgress(it?.getText(binding.root.context)) }
        routeInfoLoadingViewModel.progressDialogText.observe(viewLifecycleOwner) {
            showOrHideProgress(it?.getText(binding.root.context))
        }

        // The error is cleared before it is shown, so it is handled once. A failure flagged as
        // token invalidation logs out. Any other failure shows the error snackbar, whose retry
        // hands the tag back to applyRequestErrorCallback.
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

        // The same handling for route info failures, with retries going back to the route view
        // model.
        routeInfoLoadingViewModel.currentRequestError.observe(viewLifecycleOwner) {
            it?.let { errorState ->
                routeInfoLoadingViewModel.clearCurrentError(errorState.requestTag)
                if (errorState.failure.isTokenInvalidate) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = errorState.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = {
                            routeInfoLoadingViewModel.applyRequestErrorCallback(errorState.requestTag)
                        }
                    )
                }
            }
        }

        // Cleared before opening maps; with no activity attached the coordinates are dropped.
        routeInfoLoadingViewModel.openRouteWithAnotherApp.observe(viewLifecycleOwner) {
            it?.let { latLng ->
                routeInfoLoadingViewModel.clearOpenRouteWithAnotherAppEvent()
                activity?.let { activ -> openMapsIntent(activ, latLng.latitude, latLng.longitude) }
            }
        }

        routeInfoLoadingViewModel.openRouteFullInfoBottomFragment.observe(viewLifecycleOwner) {
            it?.let { routeDescriptionData ->
                routeInfoLoadingViewModel.clearOpenRouteFullInfoBottomFragmentEvent()
                listener?.openRouteFullInfoBottomDialog(routeDescriptionData)
            }
        }

        // Only the timer's value text; the label and its layout follow timerLabel in the UI state,
        // and a null text hides the value view.
        viewModel.bookingTimerLiveData.observe(viewLifecycleOwner) { timerText ->
            binding.timerValue.showTextOrGoneView(timerText?.getReadyText(binding.root.context))
        }

        // withGoToMain is false because the payment is opened from an existing booking.
        viewModel.openPaymentWebEvent.observe(viewLifecycleOwner) {
            it?.let { redirectUrl ->
                viewModel.clearOpenPaymentWebEvent()
                listener?.openPaymentWebFragment(redirectUrl = redirectUrl, withGoToMain = false)
            }
        }

        // Cleared even when the text turns out blank, so a blank message is dropped without a
        // dialog.
        viewModel.materialErrorDialogText.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                viewModel.clearMaterialErrorDialog()
                val text = message.getText(binding.root.context)
                if (!text.isNullOrBlank()) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(text)
                        .setPositiveButton(R.string.action_ok, null)
                        .show()
                }
            }
        }

        // Only true acts. Once camera and storage are granted, the view model is asked to create
        // the change-photo event; a denial leaves nothing pending.
        viewModel.checkPermissionsSingleEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearSelectedPhotoItemPermissionsIntent()
                permissionHelper?.launchIfCameraAndStoragePermissionGranted(
                    callbackSuccess = { viewModel.createOpenChangePhotoDialogIntentSingleEvent() }
                )
            }
        }

        // Either selfie flag makes the camera open in selfie mode. This event is cleared after
        // launching, unlike the others, which are cleared first.
        viewModel.openCameraIntentSingleEvent.observe(viewLifecycleOwner) { cameraInfo ->
            if (cameraInfo == null) return@observe
            cameraLauncher.launch(
                CameraActivityInputSettings(
                    fileName = cameraInfo.fileName,
                    screenType = cameraInfo.innerPosition,
                    isItSelfieGesture = cameraInfo.isItSelfieGesture || cameraInfo.isItSelfiePassport,
                    gesture = cameraInfo.selphieGesture,
                    photoMaxSize = cameraInfo.photoMaxSize,
                    null
                )
            )
            viewModel.clearOpenChangePhotoDialogIntentSingleEvent()
        }

        // Cleared before handling so a dialog is shown once, even if the view is recreated while
        // it is open.
        viewModel.screenEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            viewModel.clearScreenEvent()
            handleScreenEvent(event)
        }

        launchWhenAtLeastLifecycleStateStarted {
            // Each emitted state goes through handleUiState, which draws only what differs from
            // the previous one.
            viewModel.bookingRentalUiState.collect { handleUiState(it) }
        }
    }

    /**
     * Null or blank text hides the dialog; any other text shows it with that message.
     */
    private fun showOrHideProgress(text: String?) {
        if (text.isNullOrBlank()) {
            listener?.hideProgressDialog()
        } else {
            listener?.showProgressDialog(text)
        }
    }

    private fun handleScreenEvent(event: BookingRentalScreenEventsSealed) {
        when (event) {
            is BookingRentalScreenEventsSealed.OpenBookingCancelConfirmationDialog -> {
                // A payment-required booking gets its own warning text. Yes confirms the
                // cancellation; No only closes the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        if (event.isPaymentRequiredStatus) R.string.booking_view_cancel_payment_required_dialog_message
                        else R.string.booking_view_cancel_dialog_message
                    )
                    .setPositiveButton(R.string.action_yes) { _, _ -> viewModel.handleCancelConfirmed() }
                    .setNegativeButton(R.string.action_no, null)
                    .show()
            }

            is BookingRentalScreenEventsSealed.OpenBookingFinishConfirmationDialog -> {
                // Finishing happens only after the positive answer; the negative one closes the
                // dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.finish_rent_title_dialog)
                    .setPositiveButton(R.string.finish_rent_action_positive) { _, _ -> viewModel.handleFinishConfirmed() }
                    .setNegativeButton(R.string.finish_rent_action_negative, null)
                    .show()
            }

            is BookingRentalScreenEventsSealed.OpenBookingRentalStopPhotosResult ->
                listener?.openBookingRentalStopPhotosScreen(event.bookingRentalStopPhotosBundle)

            is BookingRentalScreenEventsSealed.OpenBookingParticipantsScreen ->
                listener?.openBookingParticipantsScreen(event.data)

            is BookingRentalScreenEventsSealed.OpenBookingRentalActResult ->
                listener?.openDocumentView(event.data)

            is BookingRentalScreenEventsSealed.OpenBookingFinishResultDialog -> {
                // The finish result is shown by the rental stop screen.
            }

            // Told the way the create screen tells it after a booking is made.
            BookingRentalScreenEventsSealed.BookingStatusChanged ->
                setFragmentResult("request_bookings_update", bundleOf("bundle_bookings_update_need" to true))
        }
    }

    /**
     * Each block compares one field with the last drawn state and touches its views only on a
     * change. For example, if only timerLabel changed, the timer label and layout update while the
     * gallery and address card keep their views. On the first call previous is null, so non-null
     * fields differ and are drawn. Null fields leave their views as inflated; showRatingLabel and
     * the participants list always differ from null and are always drawn.
     */
    private fun handleUiState(current: BookingRentalUiState) {
        val previous = previewStateUI
        val context = binding.root.context

        // A null title leaves whatever text the toolbar already has.
        if (current.toolbarTitle != previous?.toolbarTitle) {
            current.toolbarTitle?.let { binding.toolbarView.setTitleText(it) }
        }

        if (current.timerLabel != previous?.timerLabel) {
            binding.timerLabel.showTextOrGoneView(current.timerLabel?.getReadyText(context))
            // The layout hides with the label, which also hides the timer value inside it.
            binding.timerLayout.changeVisibility(current.timerLabel != null)
        }

        if (current.gallery != previous?.gallery) {
            val gallery = current.gallery
            binding.mediaGalleryView.changeVisibility(gallery != null)
            // Data is pushed only when present; a null gallery just hides the view.
            if (gallery != null) binding.mediaGalleryView.updateData(gallery)
        }

        if (current.address != previous?.address) {
            val address = current.address
            binding.addressCardView.changeVisibility(address != null)
            if (address != null) {
                // The click lambda captures this state's bookingId and address, so a route request
                // uses the values shown when the card was bound.
                binding.addressCardView.setFullAddress(
                    addressData = address,
                    fragmentActivity = requireActivity()
                ) { _, _ ->
                    routeInfoLoadingViewModel.setupSelectedRouteInfoAndStartRequest(
                        bookingObjectId = current.bookingId,
                        addressData = address
                    )
                }
            }
        }

        // Each value hides its own row when null, and the whole card hides when aboutCard is null.
        if (current.aboutCard != previous?.aboutCard) {
            val aboutCard = current.aboutCard
            binding.aboutCardLayout.changeVisibility(aboutCard != null)
            binding.aboutModelValue.showTextOrGoneView(aboutCard?.modelName)
            binding.aboutNumberValue.showTextOrGoneView(aboutCard?.number)
            binding.aboutTimeStartValue.showTextOrGoneView(aboutCard?.dateTimeStart)
            binding.aboutTimeEndValue.showTextOrGoneView(aboutCard?.dateTimeEnd)
            binding.aboutAmountValue.showTextOrGoneView(aboutCard?.amount)
        }

        if (current.showRatingLabel != previous?.showRatingLabel) {
            binding.ratingLabel.changeVisibility(current.showRatingLabel)
        }

        if (current.ratePhotosUiState != previous?.ratePhotosUiState) {
            // A null rate state hides the view and also clears its photos with an empty list.
            val photos = current.ratePhotosUiState?.photos.orEmpty()
            binding.photosAddingView.changeVisibility(current.ratePhotosUiState != null)
            binding.photosAddingView.updatePhotosInfo(photos = photos)
        }

        if (current.rateUserCommentUiState != previous?.rateUserCommentUiState) {
            val comment = current.rateUserCommentUiState
            binding.viewUserCommentCard.changeVisibility(comment != null)
            // The text is pushed only when the state changed, so typing does not reset it unless
            // the state itself differs.
            if (comment != null) binding.viewUserCommentCard.updateComment(comment.userText)
        }

        if (current.bookingRentalParticipants != previous?.bookingRentalParticipants) {
            val participants = current.bookingRentalParticipants
            binding.participantsCard.changeVisibility(participants.isNotEmpty())
            // Names join with a comma and space, so participants A and B read "A, B"; an empty
            // list hides the card.
            binding.participantsValue.changeText(participants.joinToString(", ") { it.name })
        }

        if (current.bookingRentalHelpers != previous?.bookingRentalHelpers) {
            showHelpers(current.bookingRentalHelpers)
        }

        if (current.bookingRentalButtons != previous?.bookingRentalButtons) {
            showButtons(current.bookingRentalButtons)
        }

        // Saved last, so every comparison above used the state drawn before this one.
        previewStateUI = current
    }

    /**
     * The helpers this screen can act on become text buttons; the rest are not shown.
     */
    private fun showHelpers(helpers: List<HelperButtonDataSealed>) {
        // Buttons are rebuilt from scratch on each change. For example, three helpers, one of an
        // unhandled type, give two buttons.
        binding.helpersLayout.removeAllViews()
        helpers.forEach { helper ->
            val (title, onClick) = when (helper) {
                is HelperButtonSupport ->
                    getString(R.string.booking_view_helper_support) to { listener?.openSupportBottomFragment(helper.objectId) }

                is HelperButtonBookingDocuments ->
                    getString(helper.getTitleRes()) to { viewModel.loadRentalAct() }

                is HelperButtonBookingInvite ->
                    getString(R.string.booking_view_helper_invite) to { viewModel.handleParticipantsClick() }

                else -> return@forEach
            }
            // A borderless style so the helpers look like text links, not filled buttons.
            val button = MaterialButton(
                requireContext(), null, com.google.android.material.R.attr.borderlessButtonStyle
            )
            button.text = title
            button.setOnClickListener { onClick() }
            binding.helpersLayout.addView(button)
        }
        // With no handled helper the layout hides.
        binding.helpersLayout.changeVisibility(!binding.helpersLayout.isEmpty())
    }

    /**
     * Maps the state to the texts of the two buttons; a null side hides that button. For example,
     * RATED shows sign act as main and show act as secondary, and TAKEN shows only finish. A null
     * or unlisted value hides both.
     */
    private fun showButtons(buttons: BookingRentalButtonsEnum?) {
        val (mainText, secondaryText) = when (buttons) {
            BookingRentalButtonsEnum.FUTURE -> null to R.string.booking_view_action_cancel
            BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START ->
                R.string.booking_view_action_pre_start to R.string.booking_view_action_cancel
            BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START_GUEST ->
                R.string.booking_view_action_pre_start to null
            BookingRentalButtonsEnum.PAYMENT_REQUIRED ->
                R.string.booking_view_action_pay to R.string.booking_view_action_cancel
            BookingRentalButtonsEnum.RESERVED ->
                R.string.booking_view_action_start to R.string.booking_view_action_cancel
            BookingRentalButtonsEnum.RATE ->
                R.string.booking_view_action_rate to R.string.booking_view_action_rental_cancel
            BookingRentalButtonsEnum.RATED ->
                R.string.booking_view_action_sign_act to R.string.booking_view_action_show_act
            BookingRentalButtonsEnum.TAKEN -> R.string.booking_view_action_finish to null
            else -> null to null
        }
        binding.actionMain.changeVisibility(mainText != null)
        mainText?.let { binding.actionMain.setText(it) }
        binding.actionSecondary.changeVisibility(secondaryText != null)
        secondaryText?.let { binding.actionSecondary.setText(it) }
    }

    /**
     * Everything the fragment needs from its host: progress, logout, media, routes, support,
     * payment and document screens.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun onMediaContentClicked(mediaContentClick: MediaContentClick)
        fun openRouteFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed)
        fun openSupportBottomFragment(objectId: Long)
        fun openPaymentWebFragment(redirectUrl: String, withGoToMain: Boolean)
        fun openBookingRentalStopPhotosScreen(bookingRentalStopPhotosBundle: BookingRentalStopPhotosBundle)
        fun openBookingParticipantsScreen(bookingParticipantsParcelable: BookingParticipantsParcelable)
        fun openDocumentView(document: Document)
    }

    companion object {
        private const val EXTRA_BOOKING_ID = "booking_id"

        /**
         * The id goes into the arguments so it survives recreation; initViewModels reads it back.
         */
        fun newInstance(bookingId: String) = BookingRentalFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_BOOKING_ID, bookingId) }
        }
    }
}
