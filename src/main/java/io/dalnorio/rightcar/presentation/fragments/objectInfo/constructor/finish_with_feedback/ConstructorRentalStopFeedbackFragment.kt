/*
 * A screen that finishes a rental with photos and a user comment. It reads a
 * SharingRentalStopPhotosBundle from its arguments, builds its own
 * ConstructorRentalStopFeedbackViewModel, and shares ConstructorRentalFlowViewModel and
 * RentSummaryViewModel with its host activity. Clicks and photo actions go to the view model. The
 * fragment observes the view model's LiveData and collects its flows to show dialogs, request
 * permissions, launch the camera, open documents and navigate back. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.FragmentObjectRentStopPhotosBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModel
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModelFactory
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModel
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.PermissionCameraAndStorageHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings

import javax.inject.Inject

class ConstructorRentalStopFeedbackFragment : BaseFragment() {
    /**
     * Set in onAttach and cleared in onDetach; every call uses ?., so callbacks after detach do
     * nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Created in initViews and used later by the permission observer, so it must exist before that
     * event arrives.
     */
    private var permissionHelper: PermissionCameraAndStorageHelper? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentObjectRentStopPhotosBinding

    /**
     * Its create takes the arguments bundle, so the screen's view model is built per bundle rather
     * than by a plain factory.
     */
    @Inject
    lateinit var viewModelFactoryInner: ConstructorRentalStopFeedbackViewModelFactory.Factory

    @Inject
    lateinit var rentalViewModelFactory: ConstructorRentalFlowViewModelFactory

    @Inject
    lateinit var rentSummaryViewModelFactory: RentSummaryViewModelFactory

    /**
     * The rental and summary view models are scoped to the activity, so they are shared with other
     * screens in the same activity; viewModel is scoped to this fragment.
     */
    private lateinit var rentalViewModel: ConstructorRentalFlowViewModel
    private lateinit var viewModel: ConstructorRentalStopFeedbackViewModel
    private lateinit var rentSummaryViewModel: RentSummaryViewModel

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as AndroidX requires.
     */
    private val cameraLauncher: ActivityResultLauncher<CameraActivityInputSettings> = registerForActivityResult(
        CameraActivityContract()
    ) { (resultCode, photoPath) ->
        if (!photoPath.isNullOrBlank() && resultCode != -1) {
            // The photo is handled only when the path is non-blank and the result code is not -1;
            // the helper resolves the file and the view model gets its absolute path.
            val photoFile = CameraPermissionHelper.getOrCreateImageFile(requireContext(), photoPath)
            viewModel.handlePhotoFromCamera(resultCode, photoFile.absolutePath)
        }
    }

    /**
     * Failing fast here means later listener calls can assume the host contract exists.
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container, so the root gets no parent layout params at this point.
        binding = FragmentObjectRentStopPhotosBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Click lambdas read viewModel only when invoked, so setting them before initViewModels is
        // fine; permissionHelper must be set before the observers start.
        initViews()
        initViewModels()
    }

    private fun initViews() {
        binding.action.setOnClickListener { viewModel.handlePrimaryAction() }

        binding.helperLayout.helperSupport.setOnClickListener {
            val objectId = viewModel.getObjectId()
            listener?.openSupportBottomFragment(objectId)
        }

        binding.helperLayout.helperDocuments.setOnClickListener { viewModel.getSharingDocumentInfo() }

        binding.helperLayout.helperBackToRent.setOnClickListener { performBackPress() }

        // A null argument means a new photo; passing a PhotoInspectionInfo means that photo is
        // replaced.
        binding.photosAddingView.setClickListener(object : CustomPhotosAddingView.Listener {
            override fun useCamera() {
                viewModel.useCamera(null)
            }

            override fun useCameraForUpdate(photoInfo: PhotoInspectionInfo) {
                viewModel.useCamera(photoInfo)
            }

            override fun deletePhoto(photoInfo: PhotoInspectionInfo) {
                viewModel.deletePhoto(photoInfo)
            }
        })

        binding.viewUserCommentCard.setOnCommentChangedListener { newValue -> viewModel.handleUserComment(newValue) }

        // Throws ClassCastException if the host activity is not a BaseActivity.
        permissionHelper = PermissionCameraAndStorageHelper(
            activity as BaseActivity,
            this,
            childFragmentManager,
        )
    }

    private fun initViewModels() {
        val sharingRentalStopPhotosBundle = arguments?.let {
            // On API 33 and later the typed getParcelable is used; older versions use the untyped
            // call plus a safe cast, which yields null on a type mismatch.
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(
                    EXTRA_BUNDLE,
                    SharingRentalStopPhotosBundle::class.java,
                )
            } else {
                it.getParcelable<Parcelable>(EXTRA_BUNDLE) as? SharingRentalStopPhotosBundle
            }
        }
        // The !! throws if the arguments are missing or hold another type, so the fragment must be
        // created through newInstance.
        viewModel = ViewModelProvider(
            this,
            viewModelFactoryInner.create(sharingRentalStopPhotosBundle!!),
        )[ConstructorRentalStopFeedbackViewModel::class.java]

        val activity = activity ?: throw Exception("Invalid Activity")
        rentalViewModel = ViewModelProvider(activity,rentalViewModelFactory)[ConstructorRentalFlowViewModel::class.java]
        val currActivity = this.activity ?: throw Exception("Invalid Activity")
        rentSummaryViewModel = ViewModelProvider(currActivity,rentSummaryViewModelFactory)[RentSummaryViewModel::class.java]


        // The dialog event is cleared after it is shown, so a re-observe after view recreation
        // does not show it again.
        viewModel.materialErrorDialogText.observe(viewLifecycleOwner) { messageText ->
            val text = messageText?.getText(binding.root.context)
            if (!text.isNullOrBlank()) {
                MaterialDialogsHelper.createAndShowAlertDialog(
                    context = binding.root.context,
                    message = text,
                    positiveButtonText = binding.root.context.resources.getString(R.string.action_ok),
                )
                viewModel.clearMaterialErrorDialog()
            }
        }

        // The error is cleared by its tag first. An invalid token logs out without a snackbar;
        // otherwise Retry reruns the callback stored under the same tag.
        viewModel.currentRequestError.observe(viewLifecycleOwner) { requestError ->
            requestError?.run {
                viewModel.clearCurrentError(requestTag)
                if (failure.isTokenInvalidate) {
                    listener?.logout()
                    return@observe
                }
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = failureAsNetworkResult,
                    rootView = binding.root,
                    activity = requireActivity(),
                    retryClickListener = {
                        viewModel.applyRequestErrorCallback(requestTag)
                    },
                )
            }
        }

        // A null or blank text hides the progress dialog, so clearing the text is how the view
        // model ends a progress state.
        viewModel.progressDialogText.observe(viewLifecycleOwner) { messageText ->
            val text = messageText?.getText(binding.root.context)
            if (!text.isNullOrBlank()) {
                listener?.showProgressDialog(text)
            } else {
                listener?.hideProgressDialog()
            }
        }

        // Only a true value proceeds. The event is cleared before permissions are requested, and
        // only a successful grant asks the view model for the change-photo intent.
        viewModel.checkPermissionsSingleEvent.observe(viewLifecycleOwner) { needCheckPermissions ->
            if (needCheckPermissions != true) return@observe
            viewModel.clearSelectedPhotoItemPermissionsIntent()
            permissionHelper?.launchIfCameraAndStoragePermissionGranted(
                callbackSuccess = { viewModel.createOpenChangePhotoDialogIntentSingleEvent() },
            )
        }

        viewModel.openCameraIntentSingleEvent.observe(viewLifecycleOwner) { uiModel ->
            if (uiModel != null) {
                // isItSelfieGesture is true if either selfie flag is set; the camera also gets the
                // user's last known location.
                cameraLauncher.launch(
                    CameraActivityInputSettings(
                        fileName = uiModel.fileName,
                        screenType = uiModel.innerPosition,
                        isItSelfieGesture = uiModel.isItSelfieGesture || uiModel.isItSelfiePassport,
                        gesture = uiModel.selphieGesture,
                        photoMaxSize = uiModel.photoMaxSize,
                        userLastLatLng = viewModel.getUserLastLatLng()
                    )
                )
                // Cleared after launching, so the camera does not open again when the view is
                // recreated.
                viewModel.clearOpenChangePhotoDialogIntentSingleEvent()
            }
        }

        // The event is cleared even for an empty document, which is just dropped without opening.
        viewModel.openDocumentViewEvent.observe(viewLifecycleOwner) { document ->
            if (document != null) {
                viewModel.clearOpenDocumentViewEvent()
                if (document.isNotEmpty()) {
                    listener?.openDocumentView(document)
                }
            }
        }

        // The return helper text and the documents button always share the same visibility.
        viewModel.isHelperDocumentVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible != null) {
                binding.contractReturnHelper.changeVisibility(isVisible)
                binding.helperLayout.helperDocuments.changeVisibility(isVisible)
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            viewModel.photosUiState.collect {
                // The photo view shows only when it is visible and has photos, e.g. isVisible=true
                // with 0 photos stays hidden. Hiding also clears the list so old thumbnails do not
                // remain.
                binding.photosAddingView.changeVisibility(it.isVisible && it.photos.isNotEmpty())
                if (it.isVisible && it.photos.isNotEmpty()) {
                    binding.photosAddingView.updateTitle(it.label)
                    binding.photosAddingView.updatePhotosInfo(it.photos)
                } else {
                    binding.photosAddingView.updatePhotosInfo(emptyList())
                }
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            // The comment card mirrors the state every time, including its text, so the view
            // model's userText is the source of truth.
            viewModel.commentUiState.collect {
                binding.viewUserCommentCard.changeVisibility(it.isVisible)
                binding.viewUserCommentCard.updateComment(it.userText)
            }
        }

        // Cleared before handling. Unlike currentRequestError, an invalid token does not log out
        // here but runs tokenInvalidateStrategy. A successful result does nothing further, and
        // Retry resends the rental stop.
        viewModel.rentStopResultFailure.observe(viewLifecycleOwner) { networkResult ->
            if (networkResult == null) return@observe
            viewModel.clearRentStopResultFailure()
            when {
                networkResult.isTokenInvalidate -> {
                    tokenInvalidateStrategy()
                }
                !networkResult.isSuccess -> {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = networkResult,
                        rootView = binding.root,
                        activity = this.activity,
                        retryClickListener = {
                            viewModel.sendRentStop()
                        },
                    )
                }
            }
        }

        // The summary is handed to the activity-scoped RentSummaryViewModel before navigating
        // back, so the next screen can read it from there.
        viewModel.showRentStopResultEvent.observe(viewLifecycleOwner) { rentSummary ->
            if (rentSummary == null) return@observe
            viewModel.clearShowRentStopResultEvent()
            rentSummaryViewModel.setRentSummary(rentSummary)
            performBackPress()
        }

        // This value is never cleared here, so a value still held is handled again whenever the
        // view is recreated.
        viewModel.photosSendLiveData.observe(viewLifecycleOwner) { networkResult ->
            handleFeedbackSendingErrors(networkResult)
        }
    }

    /**
     * Null is ignored. An invalid token goes to tokenInvalidateStrategy; every other result shows
     * the error snackbar, and its Retry repeats handlePrimaryAction.
     */
    private fun handleFeedbackSendingErrors(networkResult: NetworkResultNew<Message>?) {
        if (networkResult == null) return
        if (networkResult.isTokenInvalidate) {
            tokenInvalidateStrategy()
        } else {
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = networkResult,
                rootView = binding.root,
                activity = activity,
                retryClickListener = {
                    viewModel.handlePrimaryAction()
                },
            )
        }
    }

    /**
     * Hides any progress dialog and restarts periodic updates on the shared rental view model,
     * instead of logging out.
     */
    private fun tokenInvalidateStrategy() {
        listener?.hideProgressDialog()
        rentalViewModel.startTimerForUpdates()
    }

    /**
     * The host activity provides these; onAttach rejects any context that does not implement them.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun openSupportBottomFragment(objectId: Long)
        fun openDocumentView(document: Document)
    }

    companion object {
        /**
         * Key under which newInstance stores the bundle and initViewModels reads it back.
         */
        private const val EXTRA_BUNDLE = "bundle_data"

        /**
         * The only path here that sets the argument initViewModels requires; creating the fragment
         * any other way fails at the !! in initViewModels.
         */
        fun newInstance(sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle): ConstructorRentalStopFeedbackFragment {
            val args = Bundle()
            val fragment = ConstructorRentalStopFeedbackFragment()
            args.putParcelable(EXTRA_BUNDLE, sharingRentalStopPhotosBundle)
            fragment.arguments = args
            return fragment
        }
    }
}
