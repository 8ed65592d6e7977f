/*
 * Keeps one pending camera action alive across the asynchronous permission round trips.
 * launchIfCameraAndStoragePermissionGranted either runs the action at once, or stores it and
 * starts the system request. The request result then runs the action or shows the bottom dialog.
 * The dialog's positive button asks again, or opens the app settings through settingsLauncher,
 * whose result runs or drops the action. Both launchers are registered while the helper is built,
 * and pendingAction is the only state they share.
 */
package io.dalnorio.rightcar.utils.permissions

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location.LocationRequiredBottomFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Runs a camera action only with camera (and, below Android 13, storage) permission: asks for the
 * missing permissions first, explains a refusal in a bottom dialog and, after a permanent refusal,
 * leads to the app settings. Must be created before the fragment is started.
 */
class PermissionCameraAndStorageHelper(
    private val activity: BaseActivity,
    fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val afterPermissionsDenied: (() -> Unit)? = null,
    private val afterPermissionsAccepted: (() -> Unit)? = null,
    private val afterPermissionsAcceptedWithContext: (() -> Unit)? = null,
    private val afterPermissionCancel: (() -> Unit)? = null,
) {

    /**
     * Set only when a request starts; a second launch before the result arrives replaces the first
     * action, so only the latest one can run.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * The result maps each requested permission to whether it was granted; a single refusal sends
     * the flow to the dialog.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        when {
            result.values.all { it } -> {
                afterPermissionsAccepted?.invoke()
                runPendingAction()
            }
            else -> {
                afterPermissionsDenied?.invoke()
                // Only the refused permissions are checked for permanence: with CAMERA refused and
                // no rationale available, the dialog offers the settings even if storage was
                // granted.
                showPermissionDialog(isPermanentlyDenied = isPermanentlyDenied(result.filterValues { !it }.keys))
            }
        }
    }

    /**
     * Back from the app settings: the action runs if the permissions were granted there.
     */
    private val settingsLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The settings screen returns no grant data, so the activity's own checks decide the
        // outcome.
        if (isGranted()) {
            afterPermissionsAcceptedWithContext?.invoke()
            runPendingAction()
        } else {
            afterPermissionCancel?.invoke()
            // Dropped so that a later grant elsewhere does not run a stale action.
            pendingAction = null
        }
    }

    fun launchIfCameraAndStoragePermissionGranted(callbackSuccess: () -> Unit) {
        if (isGranted()) {
            callbackSuccess()
            return
        }
        // Stored before launching so the result callback can pick it up.
        pendingAction = callbackSuccess
        permissionLauncher.launch(requiredPermissions())
    }

    private fun requiredPermissions(): Array<String> =
        if (BuildConfigUtils.isAtLeastT33()) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    private fun isGranted(): Boolean = activity.isCameraPermissionGranted() && activity.isStoragePermissionsGranted()

    /**
     * shouldShowRequestPermissionRationale is false after a refusal the system will no longer ask
     * about, so one such permission marks the whole set as permanent.
     */
    private fun isPermanentlyDenied(permissions: Collection<String>): Boolean =
        permissions.any { !activity.shouldShowRequestPermissionRationale(it) }

    private fun runPendingAction() {
        val action = pendingAction
        // Cleared before invoking, so the action runs at most once even if it starts another
        // request itself.
        pendingAction = null
        action?.invoke()
    }

    /**
     * The dialog asks again, or opens the app settings after a permanent refusal; its second
     * button gives up.
     */
    private fun showPermissionDialog(isPermanentlyDenied: Boolean) {
        // A dialog already present under this tag blocks a second one, so repeated refusals do not
        // stack dialogs.
        if (fragmentManager.findFragmentByTag(TAG_PERMISSION_DIALOG) != null) return
        // Not cancelable, so the user leaves only through a button: the positive one retries and
        // the second one clears pendingAction.
        LocationRequiredBottomFragment.newInstance(
            title = R.string.bottom_dialog_camera_permission_title,
            content = R.string.bottom_dialog_camera_permission_content,
            positiveBtnText = if (isPermanentlyDenied) {
                R.string.bottom_dialog_camera_permission_denied_btn_text
            } else {
                R.string.bottom_dialog_camera_permission_btn_text
            },
            secondButtonText = R.string.action_cancel,
            isCancelable = false,
            onClickListener = View.OnClickListener {
                if (isPermanentlyDenied) {
                    settingsLauncher.launch(getCameraPermissionSettingsIntent())
                } else {
                    permissionLauncher.launch(requiredPermissions())
                }
            },
            secondOnClickListener = View.OnClickListener {
                pendingAction = null
                afterPermissionCancel?.invoke()
            }
        ).show(fragmentManager, TAG_PERMISSION_DIALOG)
    }

    companion object {
        private const val TAG_PERMISSION_DIALOG = "camera_storage_permission_dialog"
    }
}
