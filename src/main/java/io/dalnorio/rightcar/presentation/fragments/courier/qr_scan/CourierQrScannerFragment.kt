/*
 * Shows a camera preview that scans a QR code, and hands the decoded text back to the fragment
 * that opened it as a fragment result, then navigates back. On view creation the camera manager is
 * built and camera permission is checked. If permission is granted, the preview starts. If not, it
 * is requested, and each denial is passed to the host activity, which shows a permission dialog
 * whose button retries the request or opens system settings. The needRetryRequest flag limits that
 * dialog to one showing per request cycle. The flash button and the preview taps re-run the
 * permission check.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.qr_scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import dagger.android.support.DaggerFragment

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.FragmentCourierQrScannerBinding
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.utils.camera.camerax.CameraQrManager
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.exceptions.InnerAppException
import io.dalnorio.rightcar.utils.permissions.PermissionState
import io.dalnorio.rightcar.utils.permissions.getCameraPermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.isCameraPermissionGranted
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForCamera
import io.dalnorio.rightcar.utils.permissions.registerPermission

class CourierQrScannerFragment : DaggerFragment() {

    companion object {

        fun newInstance() =
            CourierQrScannerFragment().apply {
                arguments = bundleOf()
            }

    }

    /**
     * The host activity must implement this, or onAttach throws. After a grant it is called with
     * isPermissionGranted true and a null listener. After a denial it gets an action that retries
     * the request or opens settings.
     */
    interface OnFragmentInteractionListener {
        fun showCameraPermissionDialog(
            isPermissionGranted: Boolean,
            onClickListener: View.OnClickListener?,
            isPermanentlyDenied: Boolean,
            isCancelableDialog: Boolean
        )
    }


    private var listener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentCourierQrScannerBinding

    private lateinit var cameraQrManager: CameraQrManager

    private val cameraPermission = registerPermission(this) {
        onCameraPermissionResult(it)
    }

    /**
     * Registered as a property initializer, because activity result launchers must be registered
     * before the fragment is created. Coming back from settings re-checks with retry off, so a
     * permission that is still denied starts no new dialog.
     */
    private val cameraPermissionSettingsResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkAndRequestPermissionCamera(false)
    }

    /**
     * Allows one dialog per request cycle: it is set by checkAndRequestPermissionCamera and
     * cleared the first time a denial shows the dialog.
     */
    private var needRetryRequest = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourierQrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Must come before initViews, which may call startCameraPreview on the lateinit
        // cameraQrManager.
        createCameraManager()
        initViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) listener = context
        else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun onCameraPermissionResult(permissionState: PermissionState) {
        when (permissionState) {
            PermissionState.Granted -> {
                listener?.showCameraPermissionDialog(true, null, false, false)
                startCameraPreview()
            }
            PermissionState.Denied -> {
                // The flag is cleared before the dialog shows. The dialog's retry calls
                // launchCameraPermission directly without setting the flag again, so a second
                // denial in the same cycle shows nothing.
                if (needRetryRequest) {
                    needRetryRequest = false
                    listener?.showCameraPermissionDialog(
                        false,
                        { launchCameraPermission() },
                        false,
                        true
                    )
                }
            }
            PermissionState.PermanentlyDenied -> {
                if (needRetryRequest) {
                    needRetryRequest = false
                    listener?.showCameraPermissionDialog(
                        false,
                        {
                            // The settings screen's result comes back to
                            // cameraPermissionSettingsResult, which checks the permission again.
                            cameraPermissionSettingsResult.launch(
                                getCameraPermissionSettingsIntent()
                            )
                        },
                        true,
                        true
                    )
                }
            }
        }
    }

    private fun launchCameraPermission() {
        cameraPermission.launchSinglePermissionForCamera()
    }

    private fun initToolbar() {
        binding.toolbarView.apply {
            setBackVisible(true)
            setOnBackClickListener {
                performBackPress()
            }
        }
    }

    private fun initViews() {
        checkAndRequestPermissionCamera(true)

        binding.flashIcon.setOnClickListener {
            if (requireActivity().isCameraPermissionGranted()) {
                // Any result other than true, including a missing flash unit, shows the toast
                // instead of switching the torch.
                if (cameraQrManager.hasFlashUnit() == true) {
                    cameraQrManager.changeTorchState()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Фонарик не поддерживается",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Tapping the flash without permission starts a fresh request cycle, so the dialog
                // can show again.
                checkAndRequestPermissionCamera(true)
            }
        }

        binding.cameraPreview.setOnClickListener {
            checkAndRequestPermissionCamera(true)
        }
    }

    /**
     * The parameter shadows the field, so this.needRetryRequest stores it only when a request is
     * about to be launched. If permission is already granted, the flag is left unchanged.
     */
    private fun checkAndRequestPermissionCamera(needRetryRequest: Boolean = false) {
        if (!requireActivity().isCameraPermissionGranted()) {
            this.needRetryRequest = needRetryRequest
            launchCameraPermission()
        } else {
            startCameraPreview()
        }
    }

    private fun startCameraPreview() {
        cameraQrManager.startCameraQr()
    }

    private fun stopCameraPreview() {
        cameraQrManager.stopCameraQr()
    }

    private fun createCameraManager() {
        cameraQrManager = CameraQrManager(
            context = requireContext(),
            previewView = binding.cameraPreview,
            lifecycleOwner = this,
            qrCallBack = { resultQr ->
                activity?.runOnUiThread {
                    // Whitespace-only text counts as blank. It shows an error snackbar whose retry
                    // restarts the preview, so the scan can be tried again.
                    when (resultQr.isBlank()) {
                        true -> {
                            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                                NetworkResult<Any>(
                                    InnerAppException(getString(R.string.rent_start_qr_error_not_fount_digits))
                                ),
                                binding.root,
                                activity,
                                retryClickListener = {
                                    startCameraPreview()
                                }
                            )
                        }
                        else -> {
                            // The caller must listen on this request key and read the text under
                            // this bundle key.
                            setFragmentResult(
                                "request_courier_qr_code",
                                bundleOf("bundle_courier_qr_code" to resultQr)
                            )
                            performBackPress()
                        }
                    }
                }
            },
            hasFlashCallBack = { hasLightModeFlash ->
                when (hasLightModeFlash) {
                    // The callback sends 1 for flash on and 0 for off, and any other value is
                    // ignored. Each branch writes isActivated only when the value changes.
                    1 -> {
                        if (!binding.flashIcon.isActivated) binding.flashIcon.isActivated = true
                    }
                    0 -> {
                        if (binding.flashIcon.isActivated) binding.flashIcon.isActivated = false
                    }
                }
            }
        )
    }

}
