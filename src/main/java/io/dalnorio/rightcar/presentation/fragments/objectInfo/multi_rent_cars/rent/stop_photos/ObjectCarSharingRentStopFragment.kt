/*
 * Runs the photo step for stopping a rental: it lists inspection photos, asks for camera and then
 * storage permission, opens a camera activity and passes each captured file to
 * ObjectRentStopViewModel, which also sends the rent stop request. Control mostly goes one way:
 * the view model raises LiveData events, and the fragment answers by showing dialogs, starting
 * permission requests or launching the camera. It then clears each one-shot event so that a
 * recreated view does not replay it. The host activity must implement
 * OnFragmentInteractionListener, which shows the progress and permission dialogs. The two
 * activity-scoped view models are set only in onViewCreated, so they must not be used before then.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.carsharing.FragmentObjectRentStopPhotosBinding
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.RentSummary
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModel
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModel
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory
import io.dalnorio.rightcar.utils.adapters.InspectionPhotosAdapter
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.PermissionState
import io.dalnorio.rightcar.utils.permissions.getCameraPermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.getStoragePermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.isCameraPermissionGranted
import io.dalnorio.rightcar.utils.permissions.isStoragePermissionsGranted
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForCamera
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForStorageNew
import io.dalnorio.rightcar.utils.permissions.registerPermission
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import javax.inject.Inject

class ObjectCarSharingRentStopFragment : DaggerFragment() {

    /**
     * Set in onAttach and cleared in onDetach; every call uses ?., so callbacks that arrive while
     * detached do nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    @Inject
    lateinit var mModelFactory: ObjectRentStopViewModelFactory

    @Inject
    lateinit var mainRentViewModelFactory: MainRentViewModelFactory
    private lateinit var mainRentViewModel: MainRentViewModel

    @Inject
    lateinit var rentSummaryViewModelFactory: RentSummaryViewModelFactory
    private lateinit var rentSummaryViewModel: RentSummaryViewModel

    private var _binding: FragmentObjectRentStopPhotosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Fragment-scoped and created lazily, on first access in onCreateView when it is bound to the
     * layout.
     */
    private val viewModel: ObjectRentStopViewModel by lazy {
        ViewModelProvider(this, mModelFactory)
            .get(ObjectRentStopViewModel::class.java)
    }

    /**
     * Camera is checked before storage. With both granted it goes straight to success. With camera
     * missing it requests camera, and a Granted camera result then requests storage, so both
     * permissions are collected in turn. With only storage missing it requests storage alone.
     */
    private fun checkAndRequestPermissions() {
        if (
            isCameraPermissionGranted(requireActivity())
            && isStoragePermissionsGranted(requireActivity())
        ) {
            handlePermissionsSuccessCase()
        } else if (!isCameraPermissionGranted(requireActivity())) {
            launchCameraPermission()
        } else {
            launchStoragePermission()
        }
    }

    /**
     * Coming back from the system settings screen rechecks everything, whatever the result code,
     * because the user may or may not have changed the permission there.
     */
    private val cameraPermissionSettingsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkAndRequestPermissions()
        }

    private val storagePermissionSettingsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkAndRequestPermissions()
        }

    /**
     * Granted reports success and moves on to storage. Denied offers a retry of the same request.
     * PermanentlyDenied passes true as the third argument, and its click opens the app settings
     * screen, whose result reruns checkAndRequestPermissions.
     */
    private val cameraPermission = registerPermission {
        when (it) {
            PermissionState.Granted -> {
                listener?.showCameraPermissionDialog(true, null, false, true)
                launchStoragePermission()
            }
            PermissionState.Denied -> {
                listener?.showCameraPermissionDialog(false, { launchCameraPermission() }, false, true)
            }
            PermissionState.PermanentlyDenied -> {
                listener?.showCameraPermissionDialog(
                    false,
                    { cameraPermissionSettingsResult.launch(getCameraPermissionSettingsIntent()) },
                    true,
                    true
                )
            }
        }
    }

    private fun launchCameraPermission() {
        launchSinglePermissionForCamera(cameraPermission)
    }

    /**
     * Same three-way handling as the camera request, but a Granted result ends the chain in
     * handlePermissionsSuccessCase.
     */
    private val storagePermission = registerPermission {
        when (it) {
            PermissionState.Granted -> {
                listener?.showStoragePermissionDialog(true, null, false, true)
                handlePermissionsSuccessCase()
            }
            PermissionState.Denied -> {
                listener?.showStoragePermissionDialog(false, { launchStoragePermission() }, false, true)
            }
            PermissionState.PermanentlyDenied -> {
                listener?.showStoragePermissionDialog(
                    false,
                    { storagePermissionSettingsResult.launch(getStoragePermissionSettingsIntent()) },
                    true,
                    true
                )
            }
        }
    }

    private fun launchStoragePermission() {
        launchSinglePermissionForStorageNew(
            storagePermission
        ) {
            // This trailing lambda takes the same path as a Granted storage result: it reports
            // granted and then proceeds to the success case.
            listener?.showStoragePermissionDialog(true, null, false, true)
            handlePermissionsSuccessCase()
        }
    }

    private fun handlePermissionsSuccessCase() {
        // Success does not open the camera itself; it raises a view model event and lets the view
        // model decide what happens next.
        viewModel.createOpenChangePhotoDialogIntentSingleEvent()
    }

    /**
     * The result pair carries an int first and a file name second. It stops early when the name is
     * null or blank, or when the int is -1. For example, (3, "a.jpg") resolves the image file for
     * "a.jpg" and passes 3 with that file's absolute path.
     */
    private val cameraLauncher = registerForActivityResult(
        CameraActivityContract()
    ) { result ->
        if (result.second.isNullOrBlank() || result.first == -1) {
            return@registerForActivityResult
        }

        // The check above makes result.second non-null and non-blank here, so the cast to String
        // holds.
        val file = CameraPermissionHelper.getOrCreateImageFile(
            requireContext(),
            result.second as String
        )

        viewModel.handlePhotoFromCamera(result.first, file.absolutePath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentObjectRentStopPhotosBinding.inflate(inflater)
        // Using the view lifecycle lets data-bound LiveData stop updating when the view is
        // destroyed, even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel

        // The placeholder add button calls useCamera(null) to take a new photo. Any existing photo
        // opens the replace-or-delete dialog instead.
        binding.imagesRv.adapter = InspectionPhotosAdapter(
            InspectionPhotosAdapter.OnClickListener { clickedPhoto ->
                if (clickedPhoto.isDefaultAddingButton) {
                    viewModel.useCamera(null)
                } else {
                    createChangingDialog(clickedPhoto)
                }
            }
        )

        // Avoid recyclerview nested scroll
        binding.imagesRv.isNestedScrollingEnabled = false

        // The error is shown once and then cleared, because LiveData hands its last value to each
        // new observer and would show the dialog again after the view is recreated. Blank or null
        // text does nothing.
        viewModel.materialErrorDialogText.observe(viewLifecycleOwner) {
            val errorText = it?.getText(binding.root.context)

            if (!errorText.isNullOrBlank()) {
                MaterialDialogsHelper.createAndShowAlertDialog(
                    context = binding.root.context,
                    message = errorText,
                    positiveButtonText = binding.root.context.resources
                        .getString(R.string.action_ok)
                )
                viewModel.clearMaterialErrorDialog()
            }
        }

        // Null or blank text hides the progress dialog; any other text shows it, so this one value
        // controls both states.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val progressDialogText = it?.getText(binding.root.context)

            if (!progressDialogText.isNullOrBlank())
                listener?.showProgressDialog(progressDialogText)
            else
                listener?.hideProgressDialog()
        }

        // Only true starts the permission chain. The event is reset right away so that a recreated
        // view does not start the chain again.
        viewModel.checkPermissionsSingleEvent.observe(this.viewLifecycleOwner) {
            if (it == true) {
                checkAndRequestPermissions()
                viewModel.clearSelectedPhotoItemPermissionsIntent()
            }
        }

        viewModel.openCameraIntentSingleEvent.observe(this.viewLifecycleOwner) {
            if (it != null) {
                // The selfie flag is true for either a gesture selfie or a passport selfie. The
                // user's last location is read at launch time.
                cameraLauncher.launch(
                    CameraActivityInputSettings(
                        fileName = it.fileName,
                        screenType = it.innerPosition,
                        isItSelfieGesture = (it.isItSelfieGesture) || (it.isItSelfiePassport),
                        gesture = it.selphieGesture,
                        photoMaxSize = it.photoMaxSize,
                        userLastLatLng = viewModel.getUserLastLatLng()
                    )
                )

                // Cleared after launching so the camera does not reopen when the view is
                // recreated.
                viewModel.clearOpenChangePhotoDialogIntentSingleEvent()
            }
        }

        viewModel.rentStopLiveData.observe(viewLifecycleOwner) { sendingInfo ->
            updateRentStopState(sendingInfo)
        }

        viewModel.photosSendLiveData.observe(viewLifecycleOwner) { sendingInfo ->
            handleFeedbackSendingErrors(sendingInfo)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same instances are shared with other fragments of that
        // activity. It throws if the fragment is not attached.
        mainRentViewModel = ViewModelProvider(
            activity ?: throw Exception("Invalid Activity"),
            mainRentViewModelFactory
        ).get(MainRentViewModel::class.java)

        rentSummaryViewModel = ViewModelProvider(
            activity ?: throw Exception("Invalid Activity"),
            rentSummaryViewModelFactory
        ).get(RentSummaryViewModel::class.java)

        // Each new rented object value from the activity re-initialises this screen's data.
        mainRentViewModel.rentedObjectInfo.observe(this.viewLifecycleOwner) {
            viewModel.initObjectInfoData(it)
        }

        binding.objectInfoBtnActionPrimary.setOnClickListener {
            viewModel.handlePrimaryAction()
        }
        binding.objectInfoBtnActionSupport.setOnClickListener {
            viewModel.objectInfo.value?.let { objectInfo ->
                listener?.openSupportBottomFragment(objectInfo.objectId)
            }
        }

        binding.objectInfoBtnActionSecondary.setOnClickListener {
            // The secondary button acts like the system back button.
            activity?.onBackPressed()
        }

        binding.objectInfoRentStopCommentBtn.setOnClickListener {
            openInputDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time, not later at the first
        // callback.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from staying in memory
        // while the fragment lives on.
        _binding = null
    }

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)

        fun hideProgressDialog()

        fun showCameraPermissionDialog(
            isPermissionGranted: Boolean,
            onClickListener: View.OnClickListener?,
            isPermanentlyDenied: Boolean,
            isCancelableDialog: Boolean
        )

        fun showStoragePermissionDialog(
            isPermissionGranted: Boolean,
            onClickListener: View.OnClickListener?,
            isPermanentlyDenied: Boolean,
            isCancelableDialog: Boolean
        )

        fun openSupportBottomFragment(objectId: Long)
    }

    private fun createChangingDialog(
        changingItem: PhotoInspectionInfo
    ) {
        // The order of this array matters: index 0 replaces the photo through the camera, and any
        // other index deletes it.
        val options = resources.getStringArray(R.array.photo_update_list)

        MaterialDialogsHelper.createAndShowItemsListDialog(
            context = requireContext(),
            items = options
        ) { index ->
            if (index == 0) {
                viewModel.useCamera(changingItem)
            } else {
                viewModel.deletePhoto(changingItem)
            }
        }
    }

    /**
     * Null values are ignored. An invalid token leaves photo mode. Other failures show a snackbar
     * whose retry repeats the primary action.
     */
    private fun handleFeedbackSendingErrors(photosSendResult: NetworkResultNew<Message>?) {
        if (photosSendResult == null) return

        if (photosSendResult.isTokenInvalidate) {
            tokenInvalidateStrategy()
        } else {
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = photosSendResult,
                rootView = binding.root,
                activity = activity,
                retryClickListener = {
                    viewModel.handlePrimaryAction()
                }
            )
        }
    }

    /**
     * On success the summary is mapped with the object id as a string, and the screen is closed.
     * If objectInfo is null, that string is "null". Failures go through the same token and
     * snackbar paths as photo sending, but retry resends the rent stop.
     */
    private fun updateRentStopState(apiResult: NetworkResultNew<RentSummary>?) {
        if (apiResult == null) return

        if (apiResult.isSuccess) {
            rentSummaryViewModel.setRentSummary(apiResult.data?.toRentSummaryView(viewModel.objectInfo.value?.objectId.toString()))
            activity?.onBackPressed()
        } else if (apiResult.isTokenInvalidate) {
            tokenInvalidateStrategy()
        } else {
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = apiResult,
                rootView = binding.root,
                activity = activity,
                retryClickListener = {
                    viewModel.sendRentStop()
                }
            )
        }
    }

    private fun openInputDialog() {
        val valueText = viewModel.mCommentInfoData.fieldTextComment.value

        // The positive button reads "add" when no comment exists yet and "update" when one does.
        val positiveText = if (valueText.isNullOrEmpty()) {
            resources.getString(R.string.comment_input_dialog_action_add)
        } else {
            resources.getString(R.string.comment_input_dialog_action_update)
        }

        MaterialDialogsHelper.createAndShowInputDialog(
            context = requireContext(),
            hint = resources.getString(R.string.comment_input_dialog_hint),
            value = valueText,
            positiveButtonText = positiveText,
            negativeButtonText = resources.getString(R.string.action_cancel),
            onPositiveAction = {
                viewModel.mCommentInfoData.fieldTextComment.postValue(it)
            }
        )
    }

    /**
     * Hides any progress dialog, leaves rent-stop photo mode and restarts the periodic updates. It
     * needs mainRentViewModel, which is set in onViewCreated.
     */
    private fun tokenInvalidateStrategy() {
        listener?.hideProgressDialog()
        mainRentViewModel.let {
            it.updateRentStopPhotosMode(false)
            it.startTimerForUpdates()
        }
    }

    companion object {
        fun newInstance() = ObjectCarSharingRentStopFragment()
            .apply {
                // An empty arguments bundle; the fragment takes no parameters.
                arguments = Bundle()
            }
    }
}
