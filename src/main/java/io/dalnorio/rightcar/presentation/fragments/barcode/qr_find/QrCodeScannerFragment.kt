/*
 * Scans a vehicle's QR label with the camera, or takes a code typed in the host's input sheet, and
 * looks the object up through QrCodeScannerViewModel. A found object goes to the host through the
 * listener. The camera runs only while the permission is granted, and the code checks
 * isInputDialogOpened before starting it in onResume, after a permission grant, after a failed
 * lookup and when the sheet closes. needRetryRequest lets the host's permission dialog show at
 * most once for each request the user started. Lookup results come back through findObjectResult,
 * which is cleared before handling so that each result is handled once.
 */
package io.dalnorio.rightcar.presentation.fragments.barcode.qr_find

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.FragmentQrCodeScannerBinding
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.camera.camerax.CameraQrManager
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils
import io.dalnorio.rightcar.utils.permissions.PermissionState
import io.dalnorio.rightcar.utils.permissions.getCameraPermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.isCameraPermissionGranted
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForCamera
import io.dalnorio.rightcar.utils.permissions.registerPermission
import javax.inject.Inject

/**
 * Finds a vehicle by its QR label: the camera reads the code, or the user types it in the input
 * sheet the host opens (openInputQRDialog -> setQrFromInput). A found object is handed to the host
 * with openObjectSelectedInfoFragment, which closes this screen and selects the object on the map.
 * Hosts: MainKickActivity (kick-sharing objects only) and ConstructorRentalFlowActivity
 * (constructor objects too).
 */
class QrCodeScannerFragment : BaseFragment() {

    /**
     * The bundle is empty, and nothing in this fragment reads arguments.
     */
    companion object {
        fun newInstance() = QrCodeScannerFragment().apply {
            arguments = bundleOf()
        }
    }

    /**
     * The host activity implements this. onAttach throws if it does not, so listener is null only
     * after onDetach.
     */
    interface OnFragmentInteractionListener {
        fun openInputQRDialog(qrValue: String?)
        fun closeInputQRDialog()
        fun openObjectSelectedInfoFragment(objectInfo: ObjectInfo?)
        /**
         * Called with isPermissionGranted true and no click listener once access is granted. While
         * access is denied, it is called with a retry action, or with a settings action when
         * isPermanentlyDenied is true.
         */
        fun showCameraPermissionDialog(
            isPermissionGranted: Boolean,
            onClickListener: View.OnClickListener?,
            isPermanentlyDenied: Boolean,
            isCancelableDialog: Boolean,
        )
    }

    /**
     * Its isConstructorSupported flag must be set before the ViewModelProvider call, because the
     * factory reads the flag only when it creates the view model.
     */
    @Inject
    lateinit var viewModelFactory: QrCodeScannerViewModelFactory

    private lateinit var viewModel: QrCodeScannerViewModel

    private lateinit var binding: FragmentQrCodeScannerBinding

    /**
     * Built in onViewCreated against the view's lifecycle owner. onPause checks isInitialized
     * before using it.
     */
    private lateinit var cameraQrManager: CameraQrManager

    private var listener: OnFragmentInteractionListener? = null

    /**
     * True while the manual input sheet is open: the camera stays stopped until it closes.
     */
    private var isInputDialogOpened = false

    /**
     * Permission results arrive here as Granted, Denied or PermanentlyDenied and go to
     * onCameraPermissionResult.
     */
    private val cameraPermission = registerPermission(this) { onCameraPermissionResult(it) }

    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created. The settings screen returns nothing useful, so the
     * result only triggers a new permission check.
     */
    private val cameraPermissionSettingsResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Back from the settings: a still denied permission shows no dialog again.
        checkAndRequestPermissionCamera(false)
    }

    /**
     * The permission dialog shows at most once per request the user started.
     */
    private var needRetryRequest = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails here, at attach time, rather than later at the first
        // callback.
        if (context is OnFragmentInteractionListener) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MainKickActivity gets false and any other host gets true. A view model kept from an
        // earlier view is reused without calling the factory, so the flag counts only on the first
        // creation.
        viewModelFactory.isConstructorSupported = requireActivity() !is MainKickActivity
        viewModel = ViewModelProvider(this, viewModelFactory)[QrCodeScannerViewModel::class.java]

        initToolbar()
        // This must run before initViews, because initViews starts the preview at once when the
        // permission is already granted and needs cameraQrManager for that.
        createCameraManager()
        initViews()
        initObservers()
    }

    override fun onPause() {
        super.onPause()
        // The camera stops whenever the screen leaves the foreground, and onResume restarts it.
        if (::cameraQrManager.isInitialized) cameraQrManager.stopCameraQr()
    }

    override fun onResume() {
        super.onResume()
        // No permission request is made here. A missing permission is requested from initViews,
        // from a tap on the preview or flash icon, or when the input sheet closes.
        if (!isInputDialogOpened && requireActivity().isCameraPermissionGranted()) {
            startCameraPreview()
        }
    }

    /**
     * The code typed in the input sheet.
     */
    fun setQrFromInput(value: String) {
        // findObject trims the value. It drops the code if it is empty or if a lookup is already
        // running, and the answer arrives through findObjectResult.
        viewModel.findObject(value)
    }

    /**
     * The input sheet was closed without a found object: scanning goes on.
     */
    fun onCloseQrDialog() {
        isInputDialogOpened = false
        // Passing false means a denied permission is requested again, but the host shows no
        // permission dialog for it.
        checkAndRequestPermissionCamera(false)
    }

    private fun initToolbar() {
        binding.toolbarView.apply {
            setBackVisible(true)
            setOnBackClickListener { performBackPress() }
        }
    }

    private fun initViews() {
        // Passing true lets one host dialog follow a denial of this first request.
        checkAndRequestPermissionCamera(true)

        binding.flashIcon.setOnClickListener {
            if (requireActivity().isCameraPermissionGranted()) {
                // hasFlashUnit can return null, and == true treats null like "no flash", so the
                // snackbar is shown.
                if (cameraQrManager.hasFlashUnit() == true) {
                    cameraQrManager.changeTorchState()
                } else {
                    SnackBarUtils.showSnackBar(
                        binding.root,
                        getString(R.string.qr_scanner_flash_not_supported)
                    )
                }
            } else {
                checkAndRequestPermissionCamera(true)
            }
        }

        binding.inputCodeButton.setOnClickListener {
            // The flag is set before the camera stops, so a grant or failed lookup arriving while
            // the sheet is open does not restart the preview.
            isInputDialogOpened = true
            stopCameraPreview()
            // The sheet opens with the last code sent, which is null before any lookup.
            listener?.openInputQRDialog(viewModel.lastQrCode)
        }

        // When the permission is already granted, a tap only restarts the preview (if the sheet is
        // closed).
        binding.cameraPreview.setOnClickListener { checkAndRequestPermissionCamera(true) }
    }

    private fun initObservers() {
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            // The bar is visible while progressDialogText holds a value and hidden when it is
            // null.
            binding.progressBar.changeVisibility(it != null)
        }
        viewModel.findObjectResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // Clearing posts null, which the check above ignores, so the same result is not
            // handled again when a new view observes the LiveData.
            viewModel.clearFindObjectResult()
            handleFindObjectResult(result)
        }
    }

    /**
     * On success the input sheet (if open) is closed and the object goes to the host. A missing
     * object or an error keeps this screen: the camera restarts unless the input sheet is open.
     */
    private fun handleFindObjectResult(result: NetworkResultNew<ObjectInfoData>) {
        // A successful call with no data or no objectInfo counts as "not found" and does not count
        // as an error.
        if (result.isSuccess) {
            val objectInfo = result.data?.objectInfo
            if (objectInfo != null) {
                if (isInputDialogOpened) {
                    isInputDialogOpened = false
                    // The sheet is closed only if it was opened, and the flag is reset first.
                    listener?.closeInputQRDialog()
                }
                listener?.openObjectSelectedInfoFragment(objectInfo)
            } else {
                SnackBarUtils.showSnackBar(
                    binding.root,
                    getString(R.string.qr_scanner_object_not_found)
                )
                restartScanningIfNeeded()
            }
        } else {
            // Retry resends lastQrCode. The camera restarts at the same time, and while one
            // request runs the view model drops any further code, whichever source it comes from.
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = result,
                rootView = binding.root,
                activity = activity,
                retryClickListener = { viewModel.retryLastRequest() }
            )
            restartScanningIfNeeded()
        }
    }

    private fun restartScanningIfNeeded() {
        // This uses the same condition as onResume: the camera restarts only with the permission
        // granted and the sheet closed.
        if (!isInputDialogOpened && requireActivity().isCameraPermissionGranted()) {
            startCameraPreview()
        }
    }

    private fun onCameraPermissionResult(permissionState: PermissionState) {
        when (permissionState) {
            PermissionState.Granted -> {
                // The host is told the permission is granted. The preview starts only if the sheet
                // is closed.
                listener?.showCameraPermissionDialog(true, null, false, false)
                if (!isInputDialogOpened) startCameraPreview()
            }
            PermissionState.Denied -> {
                // The dialog shows only while the flag is true, and it is cleared here. The
                // dialog's retry calls launchCameraPermission directly, so a second denial in that
                // chain shows nothing.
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
                    // The action opens the app settings through cameraPermissionSettingsResult.
                    // Coming back runs checkAndRequestPermissionCamera(false).
                    listener?.showCameraPermissionDialog(
                        false,
                        { cameraPermissionSettingsResult.launch(getCameraPermissionSettingsIntent()) },
                        true,
                        true
                    )
                }
            }
        }
    }

    private fun launchCameraPermission() {
        // This does not touch needRetryRequest, so a request from the dialog's retry reuses the
        // already cleared flag.
        cameraPermission.launchSinglePermissionForCamera()
    }

    /**
     * The argument is stored only when the permission is missing. With the permission granted, the
     * preview starts unless the sheet is open.
     */
    private fun checkAndRequestPermissionCamera(needRetryRequest: Boolean = false) {
        if (!requireActivity().isCameraPermissionGranted()) {
            this.needRetryRequest = needRetryRequest
            launchCameraPermission()
        } else if (!isInputDialogOpened) {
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
            lifecycleOwner = viewLifecycleOwner,
            qrCallBack = { resultQr ->
                activity?.runOnUiThread {
                    // A blank read shows a hint and restarts the preview so that scanning goes on.
                    if (resultQr.isBlank()) {
                        SnackBarUtils.showSnackBar(
                            binding.root,
                            getString(R.string.rent_start_qr_error_not_fount_digits)
                        )
                        startCameraPreview()
                    } else {
                        // A non-blank code goes to the lookup. Surrounding spaces are trimmed
                        // there.
                        viewModel.findObject(resultQr)
                    }
                }
            },
            hasFlashCallBack = { torchState ->
                when (torchState) {
                    // torchState 1 activates the icon and 0 deactivates it. Other values leave it
                    // unchanged, and each check skips a write that would change nothing.
                    1 -> if (!binding.flashIcon.isActivated) binding.flashIcon.isActivated = true
                    0 -> if (binding.flashIcon.isActivated) binding.flashIcon.isActivated = false
                }
            }
        )
    }
}
