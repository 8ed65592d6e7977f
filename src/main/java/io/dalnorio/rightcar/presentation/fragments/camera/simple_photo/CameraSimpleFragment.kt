/*
 * Shows a camera preview, takes one photo, and hands its file path back to the hosting activity.
 * newInstance packs the file name, lens, optional gesture image, size cap and location into
 * arguments, and initViews reads them back. Torch mode is kept in a LiveData whose observer sets
 * the camera flash and the button icon together. A shutter tap starts the capture and shows a
 * progress dialog. onPictureTaken then writes the file, processes it, sets RESULT_OK with the path
 * and request code, and finishes the activity.
 */
package io.dalnorio.rightcar.presentation.fragments.camera.simple_photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCameraSimpleBinding
import io.dalnorio.rightcar.domain.models.inner.camera.TorchModeEnum
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.compressBitmapFile
import io.dalnorio.rightcar.utils.dialogs.kt.DialogUtilsKt
import io.dalnorio.rightcar.utils.glide.GlideUtils

class CameraSimpleFragment() : Fragment() {

    private lateinit var binding: FragmentCameraSimpleBinding

    /**
     * Holds no value until initViews posts the starting mode, so a torch tap before then is
     * ignored by the value?.let check.
     */
    private val currentTorchModel = MutableLiveData<TorchModeEnum>()
    private var isCameraFront = false
    private var gestureLink: String? = null
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CameraLogger.setLogLevel(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraSimpleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to the fragment lifecycle lets CameraView open and close the camera with it, so
        // no manual start or stop calls are needed.
        binding.camera.setLifecycleOwner(this)

        initViews()

        // Registered after initViews has already posted the starting mode. LiveData still delivers
        // that value, because postValue is dispatched later on the main thread and new observers
        // receive the latest value.
        currentTorchModel.observe(viewLifecycleOwner) { tme ->
            val ivRes = when (tme) {
                TorchModeEnum.OFF -> {
                    binding.camera.flash = Flash.OFF
                    R.drawable.ic_flash_off
                }
                TorchModeEnum.ON -> {
                    binding.camera.flash = Flash.ON
                    R.drawable.ic_flash_always
                }
                TorchModeEnum.AUTO -> {
                    binding.camera.flash = Flash.AUTO
                    R.drawable.ic_flash_auto
                }
                else -> {
                    binding.camera.flash = Flash.OFF
                    null
                }
            }
            if (ivRes != null) {
                binding.torchChangeMode.setBackgroundResource(ivRes)
            }
        }
    }

    private fun initViews() {
        // If the arguments are missing, the back camera is used and the request code is -1.
        isCameraFront = arguments?.getBoolean(IS_CAMERA_FRONT, false) ?: false
        val requestCode = arguments?.getInt(REQUEST_CODE, -1) ?: -1

        binding.torchChangeMode.setOnClickListener {
            // Advances the mode through nextState, for example AUTO to whatever AUTO.nextState
            // returns. The observer applies it on a later main-thread pass.
            currentTorchModel.value?.let { value -> currentTorchModel.postValue(value.nextState) }
        }


        // The front camera hides the torch button and forces the flash off. The back camera starts
        // in AUTO.
        if (isCameraFront) {
            binding.camera.setFacing(Facing.FRONT)
            binding.torchChangeMode.changeVisibility(false)
            currentTorchModel.postValue(TorchModeEnum.OFF)
        } else {
            binding.camera.setFacing(Facing.BACK)
            binding.torchChangeMode.changeVisibility(true)
            currentTorchModel.postValue(TorchModeEnum.AUTO)
        }

        gestureLink = arguments?.getString(GESTURE)
        // newInstance never stores a blank link, so this branch covers both an absent key and a
        // blank string.
        if (gestureLink.isNullOrBlank()) {
            binding.gestureImage.changeVisibility(false)
        } else {
            binding.gestureImage.changeVisibility(true)
            gestureLink?.let { url ->
                GlideUtils.loadInnerServerImageWithDefaultDrawable(binding.gestureImage, url)
            }
        }

        // Without a name, the file is created with the name "test".
        val pictureName = arguments?.getString(PICTURE_NAME) ?: "test"
        val fileMaxSize = arguments?.getString(FILE_MAX_SIZE)
        val userLatLng = arguments?.let {
            // API 33 and later use the typed getter. Older versions use the untyped one with a
            // safe cast, which yields null if the stored object is not a LatLngNew.
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(USER_LAT_LNG, LatLngNew::class.java)
            } else {
                it.getParcelable<Parcelable>(USER_LAT_LNG) as? LatLngNew
            }
        }

        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The timestamp is taken when the capture callback fires, before the file is
                // written and processed.
                val currentTime = CameraPermissionHelper.getCurrentTimestampForExif()
                val photoFile = CameraPermissionHelper.createImageFile(this@CameraSimpleFragment.requireContext(), pictureName)
                // The photo is written asynchronously, and the callback receives the file, or null
                // if writing failed.
                result.toFile(photoFile
                ) { file ->
                    if (file != null) {
                        // Time and location are written after this step, so they are applied to
                        // the file that is returned.
                        compressBitmapFile(file, result.rotation, fileMaxSize)

                        CameraPermissionHelper.saveDataCreationAndUserLatLngToFileExif(file.absolutePath, currentTime, userLatLng)

                        hideProgressDialog()
                        val result = Intent()
                        CameraPermissionHelper.showDebugFileSize(this@CameraSimpleFragment.requireContext(), file)
                        result.putExtra("picture_absolute_path", file.absolutePath)
                        result.putExtra("picture_request_code", requestCode)
                        // If the fragment is no longer attached, activity is null and no result is
                        // delivered.
                        activity?.let {
                            it.setResult(Activity.RESULT_OK, result)
                            it.finish()
                        }
                    } else {
                        // The caller receives RESULT_OK with no picture_absolute_path extra and
                        // has to check for its absence.
                        val result = Intent()
                        activity?.let {
                            it.setResult(Activity.RESULT_OK, result)
                            it.finish()
                        }
                    }
                }
            }
        })

        binding.takePicture.setOnClickListener {
            // The dialog stays up until the success path calls hideProgressDialog.
            binding.camera.takePicture()
            showProgressDialog()
        }
    }


    /**
     * Clearing the field means the next showProgressDialog call receives null instead of a
     * dismissed dialog.
     */
    private fun hideProgressDialog() {
        progressDialog?.let {
            DialogUtilsKt.safetyDismissDialog(it)
            progressDialog = null
        }
    }

    private fun showProgressDialog() {
        progressDialog = DialogUtilsKt.createProgressDialog(requireContext(), null, progressDialog)
    }

    companion object {

        private const val PICTURE_NAME = "picture_name"
        private const val GESTURE = "gesture"
        private const val FILE_MAX_SIZE = "file_max_size"
        private const val IS_CAMERA_FRONT = "is_camera_front"
        private const val USER_LAT_LNG = "user_lat_lng"

        private const val REQUEST_CODE = "request_code"

        /**
         * Blank gesture links, blank size caps and a null location are left out of the bundle, so
         * initViews sees missing keys and applies its fallbacks.
         */
        fun newInstance(
            pictureName: String, requestCode: Int = 0,
            isCameraFront: Boolean = false, gestureLink: String? = null,
            fileMaxSize: String? = null, userLatLng: LatLngNew? = null,
        ): CameraSimpleFragment {
            return CameraSimpleFragment().apply {
                val args = Bundle()
                args.putString(PICTURE_NAME, pictureName)
                if (!gestureLink.isNullOrBlank()) {
                    args.putString(GESTURE, gestureLink)
                }

                args.putBoolean(IS_CAMERA_FRONT, isCameraFront)
                args.putInt(REQUEST_CODE, requestCode)
                if (!fileMaxSize.isNullOrBlank()) {
                    args.putString(FILE_MAX_SIZE, fileMaxSize)
                }
                userLatLng?.let {
                    args.putParcelable(USER_LAT_LNG, it)
                }
                this.arguments = args
            }
        }
    }
}
