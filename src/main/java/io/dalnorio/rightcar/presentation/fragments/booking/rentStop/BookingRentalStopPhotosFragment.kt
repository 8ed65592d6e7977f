/*
 * Drives the step that closes a rental, where the user adds photos and a comment. Clicks on the
 * layout go to BookingRentalStopPhotosViewModel, and its LiveData and flows are observed to update
 * views or call the host activity. A photo travels from a view model permission event, through the
 * permission helper and an open-camera event, into cameraLauncher, and the launcher's result goes
 * back to the view model as a file path. Each one-shot event is cleared by the fragment as soon as
 * it handles it, so re-observing after a view rebuild does not repeat it. The host must implement
 * OnFragmentInteractionListener, and the arguments must hold the bundle put there by newInstance.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rentStop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingRentalStopPhotosBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.PermissionCameraAndStorageHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import javax.inject.Inject

class BookingRentalStopPhotosFragment : BaseFragment() {

    /**
     * Callbacks the host activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    interface OnFragmentInteractionListener {
        fun openSupportBottomFragment(objectId: Long)
        fun handleTimerDownAtFeedbackScreen()
        fun openBookingFinishResultDialog(bookingFinishResultDialog: BookingFinishResultSealed.BookingFinishResult)
        fun openDocumentView(document: Document)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so events arriving after
     * detach are dropped.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned at the end of onViewCreated, after the observers are registered. LiveData only
     * delivers once the view lifecycle reaches STARTED, so the helper is set before the permission
     * observer can run.
     */
    private var permissionHelper: PermissionCameraAndStorageHelper? = null

    private lateinit var binding: FragmentBookingRentalStopPhotosBinding
    private lateinit var viewModel: BookingRentalStopPhotosViewModel
    @Inject
    lateinit var viewModelFactoryInner: BookingRentalStopPhotosViewModelFactory.Factory

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. The result pairs a request code (first) with a file
     * name (second).
     */
    private val cameraLauncher: ActivityResultLauncher<CameraActivityInputSettings?> =
        registerForActivityResult(
            CameraActivityContract()
        ) { result ->
            val fileName = result.second
            // Without a file name there is no photo to read, so the result is ignored.
            if (fileName.isNullOrBlank()) {
                return@registerForActivityResult
            }

            // A request code of -1 is dropped as well, even when a file name came back.
            if (result.first == -1) {
                return@registerForActivityResult
            }

            // Rebuilds the File from the returned name, and only its absolute path is passed on
            // together with the original request code.
            val file = CameraPermissionHelper.getOrCreateImageFile(requireContext(), fileName)
            viewModel.handlePhotoFromCamera(
                requestCode = result.first,
                absolutePath = file.absolutePath
            )
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails fast at attach rather than later, when a callback would silently do nothing.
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
        binding = FragmentBookingRentalStopPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViewModel must run before initFragmentResultListeners, whose callback uses viewModel.
     * The click lambdas in initViews only read viewModel when tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initViewModel()
        initFragmentResultListeners()

        permissionHelper = PermissionCameraAndStorageHelper(
            activity = activity as BaseActivity,
            fragment = this,
            fragmentManager = childFragmentManager
        )
    }

    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { handleBack() }

        binding.helpersCard.helperBackToBooking.setOnClickListener { handleBack() }
        binding.helpersCard.helperDocuments.setOnClickListener { viewModel.getBookingDocumentInfo() }
        binding.helpersCard.helperSupport.setOnClickListener {
            val objectId = viewModel.objectId
            // objectId is a string; a blank one ends the click with no sheet and no analytics
            // event, otherwise it is parsed to Long.
            if (objectId.isBlank()) return@setOnClickListener
            listener?.openSupportBottomFragment(objectId.toLong())

            sendFragmentAnalyticEvent(
                FlowSharingRentalAnalyticsEvent.generateOpenSupportBottomScreenEvent(
                    FlowSharingRentalAnalyticsEvent.chapterNameForBooking,
                    SOURCE_NAME
                )
            )
        }

        binding.action.setOnClickListener { viewModel.handleMainActionClick() }

        binding.photosAddingView.updateTitle(
            title = resources.getString(R.string.booking_rental_stop_photos_screen_photos_label)
        )
        // A new photo calls useCamera with null, while a retake passes the existing
        // PhotoInspectionInfo so the view model knows which entry it replaces.
        binding.photosAddingView.setClickListener(
            object : CustomPhotosAddingView.Listener {
                override fun useCamera() {
                    viewModel.useCamera(data = null)
                }

                override fun useCameraForUpdate(photoInfo: PhotoInspectionInfo) {
                    viewModel.useCamera(photoInfo)
                }

                override fun deletePhoto(photoInfo: PhotoInspectionInfo) {
                    viewModel.deletePhoto(photoInfo)
                }
            })

        // Typed edits and comments returned through the fragment result in
        // initFragmentResultListeners both end in handleUserComment.
        binding.viewUserCommentCard.setOnCommentChangedListener { newComment ->
            viewModel.handleUserComment(newComment)
        }
    }

    private fun initViewModel() {
        // From API 33 the typed getParcelable overload is used, and older releases fall back to
        // the deprecated untyped call with a safe cast.
        val bundle = if (BuildConfigUtils.isAtLeastT33()) {
            arguments?.getParcelable(EXTRA_BUNDLE, BookingRentalStopPhotosBundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(EXTRA_BUNDLE) as? BookingRentalStopPhotosBundle
        }

        // The !! throws when the fragment was built without the newInstance arguments.
        val viewModelFactory = viewModelFactoryInner.create(bundle!!)
        // Scoped to this fragment, so the factory and its bundle only matter when the view model
        // is first created.
        viewModel = ViewModelProvider(this, viewModelFactory)[BookingRentalStopPhotosViewModel::class.java]

        // Null or blank text hides the host's progress dialog, and any other text shows it; for
        // example null hides it and a loading message shows it.
        viewModel.progressDialogText.observe(viewLifecycleOwner) { innerString ->
            val progressText: String? = innerString?.getText(binding.root.context)
            if (progressText.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(progressText)
            }
        }

        viewModel.currentRequestError.observe(viewLifecycleOwner) { uiData ->
            if (uiData != null) {
                // Cleared before it is handled so the same error is not shown twice. An invalid
                // token then leads to logout instead of a snackbar.
                viewModel.clearCurrentError(uiData.requestTag)

                if (uiData.failure.isTokenInvalidate()) {
                    listener?.logout()
                    return@observe
                }

                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    uiData.failureAsNetworkResult,
                    binding.root,
                    requireActivity(),
                    retryClickListener = { viewModel.applyRequestErrorCallback(uiData.requestTag) })
            }
        }

        viewModel.materialErrorDialogText.observe(viewLifecycleOwner) { uiText ->
            if (uiText != null) {
                // Cleared first; blank text is consumed without showing any dialog.
                viewModel.clearMaterialErrorDialog()

                val errorText = uiText.getText(binding.root.context)
                if (!errorText.isNullOrBlank()) {
                    MaterialDialogsHelper.createAndShowAlertDialog(
                        context = binding.root.context,
                        message = errorText,
                        positiveButtonText = binding.root.context.resources.getString(R.string.action_ok)
                    )
                }
            }
        }

        viewModel.bookingActiveTimerLiveData.observe(viewLifecycleOwner) { timerInfo ->
            timerInfo ?: return@observe

            binding.timerValue.showTextOrGoneView(timerInfo.getReadyText(requireContext()))
        }

        viewModel.checkPermissionsSingleEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // The permission event is cleared before the request. Only on grant is the view
                // model asked for its next intent.
                viewModel.clearSelectedPhotoItemPermissionsIntent()

                permissionHelper?.launchIfCameraAndStoragePermissionGranted(
                    callbackSuccess = {
                        viewModel.createOpenChangePhotoDialogIntentSingleEvent()
                    }
                )
            }
        }

        viewModel.openCameraIntentSingleEvent.observe(viewLifecycleOwner) { cameraInfo ->
            if (cameraInfo == null) {
                return@observe
            }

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

            // Cleared after launching so a new observer does not open the camera again.
            viewModel.clearOpenChangePhotoDialogIntentSingleEvent()
        }

        viewModel.showBookingRentalStopResult.observe(viewLifecycleOwner) { finishDialogResult ->
            if (finishDialogResult == null) {
                return@observe
            }

            // Cleared before the booking list is told to refresh and before the finish dialog
            // opens, so these steps run once per result.
            viewModel.clearShowBookingRentalStopResult()
            // The booking home lists the bookings anew, without the finished one.
            setFragmentResult("request_bookings_update", bundleOf("bundle_bookings_update_need" to true))
            listener?.openBookingFinishResultDialog(finishDialogResult)
        }

        viewModel.onTimerDownEvent.observe(viewLifecycleOwner) {
            // Handled once per event, and the event is cleared before the host reacts.
            if (it == true) {
                viewModel.clearOnTimerDownEvent()
                listener?.handleTimerDownAtFeedbackScreen()
            }
        }

        viewModel.openDocumentViewEvent.observe(viewLifecycleOwner) { document ->
            if (document != null) {
                // The event is always cleared, but only a non-empty document is handed to the
                // host.
                viewModel.clearOpenDocumentViewEvent()
                if (document.isNotEmpty()) {
                    listener?.openDocumentView(document)
                }
            }
        }

        // One flag drives both the return-contract helper and the documents helper button; a null
        // value changes neither.
        viewModel.isHelperDocumentVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible != null) {
                binding.contractReturnHelper.changeVisibility(isVisible)
                binding.helpersCard.helperDocuments.changeVisibility(isVisible)
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            viewModel.commentUiState.collect { state ->
                val isShowCurrentComment = state.isVisible

                // Each emitted state sets both the card's visibility and its text, so the card
                // mirrors the view model's comment.
                binding.viewUserCommentCard.changeVisibility(isShowCurrentComment)
                binding.viewUserCommentCard.updateComment(state.userText)
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            viewModel.photosUiState.collect { state ->
                val photosList = state.photos
                val isShowCurrentTime = state.isVisible

                // The photo block shows only when the state is visible and has photos. A visible
                // state with zero photos hides the block and empties it as well.
                if (isShowCurrentTime && photosList.isNotEmpty()) {
                    binding.photosAddingView.changeVisibility(true)

                    binding.photosAddingView.updatePhotosInfo(photos = photosList)
                } else {
                    binding.photosAddingView.changeVisibility(false)
                    binding.photosAddingView.updatePhotosInfo(photos = emptyList())
                }
            }
        }
    }

    private fun initFragmentResultListeners() {
        // The request key and bundle key must match the ones used by the screen that sets this
        // result.
        setFragmentResultListener("request_user_comment_update") { _, bundle ->
            val result = bundle.getString("bundle_user_comment_update_text") ?: ""
            viewModel.handleUserComment(result)
        }
    }

    private fun handleBack() {
        // The result is set before the back press so the previous screen receives the refresh flag
        // as it resumes.
        setFragmentResult(
            "request_booking_info_update",
            bundleOf(
                "bundle_booking_info_update_need" to true
            )
        )
        performBackPress()
    }

    companion object {
        /**
         * Shared key between newInstance, which writes the bundle, and initViewModel, which reads
         * it.
         */
        private const val EXTRA_BUNDLE = "bundle_data"
        /**
         * Source label sent with the support-screen analytics event.
         */
        private const val SOURCE_NAME = "booking_rental_stop_photos_screen"

        /**
         * Builds the fragment with the arguments that initViewModel requires.
         */
        fun newInstance(
            bookingRentalStopPhotosBundle: BookingRentalStopPhotosBundle
        ): BookingRentalStopPhotosFragment {
            val args = Bundle().apply {
                putParcelable(EXTRA_BUNDLE, bookingRentalStopPhotosBundle)
            }

            val fragment = BookingRentalStopPhotosFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
