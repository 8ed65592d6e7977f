/*
 * Runs the photo step that ends a kick-sharing rent: a CameraView preview takes a picture, and the
 * file is saved, compressed and stamped with EXIF time and location. Its path then goes to
 * RentStopKickSharingViewModel, whose screen-state LiveData switches the layout between preview
 * and picture-result modes. Send, retake and retry taps are forwarded to the view model, and its
 * progress, error and analytics events are shown here. When the view model emits a
 * RentSummaryView, the host activity gets it as an OK result and finishes. The fields
 * isPermissionRequesting and currentTorchModeLD are shared between the lifecycle callbacks, click
 * handlers and permission callbacks.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCameraKickSharingFinishBinding
import io.dalnorio.rightcar.domain.models.inner.camera.TorchModeEnum
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.compressBitmapFile
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.glide.GlideUtils
import io.dalnorio.rightcar.utils.permissions.PermissionCameraAndStorageHelper
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class CameraKickSharingRentStop : BaseFragment() {

    private lateinit var viewModel: RentStopKickSharingViewModel

    @Inject
    lateinit var viewModelInnerFactory: RentStopKickSharingViewModelFactory.Factory

    private lateinit var binding: FragmentCameraKickSharingFinishBinding

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Holds the selected flash mode. initViews posts AUTO, each torch tap posts the mode's next
     * state, and the observer in onViewCreated applies it to the camera and the button icon.
     */
    private val currentTorchModeLD = MutableLiveData<TorchModeEnum>()

    private var permissionHelper: PermissionCameraAndStorageHelper? = null

    /**
     * Set to true in onResume before the permission helper launches, and back to false by each of
     * the helper's four outcome callbacks. While it is true, further onResume calls skip the
     * permission request and camera open.
     */
    private var isPermissionRequesting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation and turns on verbose CameraView logging.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraKickSharingFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A new permission check and camera open happens only when no request is outstanding and
        // the view model is in preview state; in picture-result mode the camera stays closed.
        if (!isPermissionRequesting) {
            try {
                val currentScreenCameraState = viewModel.currentScreenCameraStateLiveData.value
                if (currentScreenCameraState is RentStopKickSharingViewModel.ScreenCameraPreviewState) {
                    isPermissionRequesting = true

                    permissionHelper?.launchIfCameraAndStoragePermissionGranted(callbackSuccess = {
                        if (!binding.camera.isOpened) {
                            binding.camera.open()
                        }
                    })
                }
            } catch (e: Exception) {
                // Any exception is logged and not rethrown, including reading the lateinit
                // viewModel before initViewModels has assigned it.
                Timber.e(e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on every pause and reopened from onResume when the screen is
        // still in preview state.
        binding.camera.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is destroyed with the fragment rather than with its view.
        binding.camera.destroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnFragmentInteractionListener, because progress dialogs
        // are shown through it; any other host makes attach throw.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Uses the typed getParcelable on API 33+ and a cast on older versions. The !! below
        // throws if the argument is missing, and newInstance always puts it.
        val objectInfo = if (BuildConfigUtils.isAtLeastT33()) {
            arguments?.getParcelable(EXTRA_OBJECT_INFO, ObjectInfo::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(EXTRA_OBJECT_INFO) as? ObjectInfo
        }
        // initViews runs first, but its click listeners only read viewModel when tapped, by which
        // point this call has assigned it.
        initViewModels(objectInfo!!)
        // For example, AUTO sets Flash.AUTO and the auto icon. Any other value falls to the else
        // branch: flash goes off and, because icon stays 0, the button background is left as it
        // was.
        currentTorchModeLD.observe(viewLifecycleOwner) { mode ->
            var icon = 0
            when (mode) {
                TorchModeEnum.AUTO -> {
                    binding.camera.flash = Flash.AUTO
                    icon = R.drawable.ic_flash_auto
                }
                TorchModeEnum.ON -> {
                    binding.camera.flash = Flash.ON
                    icon = R.drawable.ic_flash_always
                }
                TorchModeEnum.OFF -> {
                    binding.camera.flash = Flash.OFF
                    icon = R.drawable.ic_flash_off
                }
                else -> {
                    binding.camera.flash = Flash.OFF

                }
            }
            if (icon != 0) {
                binding.torchChangeMode.setBackgroundResource(icon)
            }
        }

    }

    private fun initViews() {
        binding.torchChangeMode.setOnClickListener {
            // A tap does nothing until a mode has been posted; postValue applies the next mode
            // asynchronously on the main thread.
            currentTorchModeLD.value?.let { mode ->
                currentTorchModeLD.postValue(mode.getNextState())
            }
        }
        binding.retakePhotoBtn.setOnClickListener {
            viewModel.retakeImage()
        }
        binding.sendPhotoBtn.setOnClickListener {
            viewModel.sendPhotosRequest()
        }

        binding.closeBtn.setOnClickListener {
            performBackPress()
        }
        // Facing is always set to BACK here.
        binding.camera.facing = Facing.BACK
        changeVisibility(binding.torchChangeMode, true)
        currentTorchModeLD.postValue(TorchModeEnum.AUTO)
        // Falls back to "test" when no picture name was passed. fileMaxSize is null when
        // newInstance got a blank or null value.
        val pictureName = arguments?.getString(PICTURE_NAME) ?: "test"
        val fileMaxSize = arguments?.getString(FILE_MAX_SIZE)
        val userLatLng: LatLngNew? = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(
                ARG_USER_LAT_LNG, LatLngNew::class.java
            ) else it.getParcelable<Parcelable>(ARG_USER_LAT_LNG) as? LatLngNew
        }
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The timestamp is taken when the picture result arrives, before the async file
                // write, so EXIF records capture time.
                val formatterTime = CameraPermissionHelper.getCurrentTimestampForExif()
                val file = CameraPermissionHelper.createImageFile(requireContext(), pictureName)
                // toFile writes asynchronously. A null file means the write failed, and then only
                // the progress dialog is hidden.
                result.toFile(file) { savedFile: File? ->
                    if (savedFile != null) {
                        // The file is first compressed in place using the picture's rotation, and
                        // only then are the EXIF timestamp and optional location written onto it.
                        compressBitmapFile(savedFile, result.rotation, fileMaxSize)
                        val path = savedFile.absolutePath
                        CameraPermissionHelper.saveDataCreationAndUserLatLngToFileExif(
                            path,
                            formatterTime,
                            userLatLng
                        )
                        // The path handed to the view model is expected to change the screen state
                        // to picture-result mode.
                        viewModel.handlePhotoFromCamera(file.absolutePath)
                        listener?.hideProgressDialog()
                        CameraPermissionHelper.showDebugFileSize(requireContext(), savedFile)
                    } else {
                        listener?.hideProgressDialog()
                    }
                }
            }
        })
        // The progress dialog shown here is hidden in the picture callback on both success and
        // failure.
        binding.takePicture.setOnClickListener {
            binding.camera.takePicture()
            listener?.showProgressDialog(getString(R.string.message_please_waiting))
        }

        // Every permission outcome clears isPermissionRequesting, so a later onResume can ask
        // again.
        permissionHelper = PermissionCameraAndStorageHelper(
            activity = activity as BaseActivity,
            fragment = this,
            fragmentManager = childFragmentManager,
            afterPermissionsDenied = {
                isPermissionRequesting = false
            },
            afterPermissionsAccepted = {
                isPermissionRequesting = false
            },
            afterPermissionsAcceptedWithContext = {
                isPermissionRequesting = false
            },
            afterPermissionCancel = {
                isPermissionRequesting = false
            }
        )
    }

    /**
     * The view model is scoped to this fragment and built by the injected factory from objectInfo.
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun initViewModels(objectInfo: ObjectInfo) {
        viewModel = ViewModelProvider(
            this,
            viewModelInnerFactory.create(objectInfo)
        )[RentStopKickSharingViewModel::class.java]

        // Preview state shows the live camera, and result state shows the taken file; a null state
        // leaves the UI unchanged.
        viewModel.currentScreenCameraStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is RentStopKickSharingViewModel.ScreenCameraPreviewState -> {
                    showPreviewMode(it.descriptionTextRes)
                }
                is RentStopKickSharingViewModel.ScreenCameraPictureResultState -> {
                    showPictureMode(it.descriptionTextRes, it.selectedFileAbsolutePath)
                }
                null -> {

                }
            }
        }
        // Null or blank text hides the dialog; any other text shows it, resolved against the
        // view's context.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val progressText = it?.getText(binding.root.context)
            if (!progressText.isNullOrBlank()) {
                listener?.showProgressDialog(progressText)
            } else {
                listener?.hideProgressDialog()
            }
        }
        // The event is cleared before the analytics call, so a re-delivered value is not sent
        // twice.
        viewModel.sendAnalyticsCustomEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearSendAnalyticsCustomEvent()
                sendFragmentAnalyticEvent(it)
            }
        }
        // Only failed results show the snackbar, and its retry repeats the photo send request.
        viewModel.photosSendErrorLiveData.observe(viewLifecycleOwner) { error ->
            if (error != null && !error.isSuccess) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error,
                    rootView = binding.root,
                    activity = activity,
                    retryClickListener = {
                        viewModel.sendPhotosRequest()
                    }
                )
            }
        }
        // A failed rent cancellation gets the same snackbar, with retry calling
        // cancelRentObjectNotConfirmed.
        viewModel.objectRentCancelErrorLiveData.observe(viewLifecycleOwner) { error ->
            if (error != null && !error.isSuccess) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error,
                    rootView = binding.root,
                    activity = activity,
                    retryClickListener = {
                        viewModel.cancelRentObjectNotConfirmed()
                    }
                )
            }
        }
        viewModel.openMapWithRentSummarySingleEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // The activity finishes inside this call, and the event is then cleared so it is
                // not handled again.
                comeBackToTheMapWithRentResult(it)
                viewModel.clearOpenMapWithRentSummarySingleEvent()
            }
        }
    }

    /**
     * Hides the result image and send/retake buttons, shows the shutter and torch buttons, then
     * opens the camera.
     */
    private fun showPreviewMode(descriptionTextRes: Int) {
        changeText(
            binding.textDescriptionTop,
            binding.root.context.resources.getString(descriptionTextRes)
        )
        changeVisibility(binding.pictureResultIV, false)
        changeVisibility(binding.retakePhotoBtn, false)
        changeVisibility(binding.sendPhotoBtn, false)
        changeVisibility(binding.takePicture, true)
        changeVisibility(binding.torchChangeMode, true)
        binding.camera.open()
    }

    private fun showPictureMode(descriptionTextRes: Int, selectedFileAbsolutePath: String?) {
        // The camera is closed first, so the preview is not running while the taken photo is
        // shown.
        binding.camera.close()
        changeText(
            binding.textDescriptionTop,
            binding.root.context.resources.getString(descriptionTextRes)
        )
        changeVisibility(binding.retakePhotoBtn, true)
        changeVisibility(binding.sendPhotoBtn, true)
        changeVisibility(binding.takePicture, false)
        changeVisibility(binding.torchChangeMode, false)
        changeVisibility(binding.pictureResultIV, true)
        // The chosen file is loaded with Glide, with a broken-image drawable configured as the
        // default.
        GlideUtils.loadImageWithDefaultDrawable(
            binding.pictureResultIV,
            selectedFileAbsolutePath.orEmpty(),
            R.drawable.ic_full_screen_broken_image,
        )
    }


    /**
     * Returns the summary to the host activity with RESULT_OK under the "rent_summary" extra. If
     * the fragment has no activity, nothing happens.
     */
    private fun comeBackToTheMapWithRentResult(rentSummaryView: RentSummaryView) {
        val returnIntent = Intent()
        returnIntent.putExtra(
            "rent_summary", rentSummaryView
        )
        if (activity != null) {
            activity!!.setResult(Activity.RESULT_OK, returnIntent)
            activity!!.finish()
        }
    }


    /**
     * Implemented by the host activity and checked in onAttach; the fragment uses it only to show
     * and hide a progress dialog.
     */
    interface OnFragmentInteractionListener {
        fun hideProgressDialog()
        fun showProgressDialog(text: String)
    }

    companion object {

        private const val PICTURE_NAME = "picture_name"
        private const val REQUEST_CODE = "request_code"
        private const val IS_CAMERA_FRONT = "is_camera_front"
        private const val FILE_MAX_SIZE = "file_max_size"
        private const val EXTRA_OBJECT_INFO = "object_info"
        private const val ARG_USER_LAT_LNG = "user_lat_lng"


        /**
         * Builds the argument bundle read in onViewCreated and initViews. A blank fileMaxSize and
         * a null userLatLng are left out, so the reading side gets null for them.
         */
        fun newInstance(
            pictureName: String,
            requestCode: Int = 0,
            objectInfo: ObjectInfo,
            isCameraFront: Boolean = false,
            fileMaxSize: String? = null,
            userLatLng: LatLngNew? = null,
        ): CameraKickSharingRentStop {
            val fragment = CameraKickSharingRentStop()
            val args = Bundle()
            args.putString(PICTURE_NAME, pictureName)
            args.putBoolean(IS_CAMERA_FRONT, isCameraFront)
            args.putInt(REQUEST_CODE, requestCode)
            args.putParcelable(EXTRA_OBJECT_INFO, objectInfo)
            if (!fileMaxSize.isNullOrBlank()) {
                args.putString(FILE_MAX_SIZE, fileMaxSize)
            }
            if (userLatLng != null) {
                args.putParcelable(ARG_USER_LAT_LNG, userLatLng)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
