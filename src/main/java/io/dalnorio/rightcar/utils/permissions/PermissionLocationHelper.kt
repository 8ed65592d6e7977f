/*
 * Holds one pending location callback until both fine permission and the location switch are in
 * place. A call either runs the callback at once, or stores it and goes to the permission request
 * or straight to the location dialog. The permission result moves on to the location check or to
 * the permission dialog. settingsLauncher is shared by the app-settings and location-settings
 * screens and checks again on return. Both launchers are registered while the helper is built.
 */
package io.dalnorio.rightcar.utils.permissions

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location.LocationRequiredBottomFragment
import io.dalnorio.rightcar.receivers.location_and_network.isLocationEnabled

/**
 * Runs a location action only with fine location permission and location switched on. Must be
 * created before the activity is started.
 */
class PermissionLocationHelper(
    private val activity: AppCompatActivity,
    private val supportFragmentManager: FragmentManager,
) {

    /**
     * Set by a requesting call and cleared when it runs or when a dialog's second button is
     * pressed; a newer call replaces it.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * The grant map is not used for the success test: the activity's fine-permission check
     * decides, so granting only coarse location leads to the permission dialog.
     */
    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (activity.isLocationPermissionFineGranted()) {
            runIfLocationEnabled(withDialog = true)
        } else {
            // Example: coarse granted and fine refused with no rationale available gives true, and
            // the dialog then leads to the app settings.
            val isPermanentlyDenied = result.any { (permission, granted) ->
                !granted && !activity.shouldShowRequestPermissionRationale(permission)
            }
            showPermissionDialog(isPermanentlyDenied)
        }
    }

    private val settingsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // If location is still off after returning, no new dialog is shown, so the settings screen
        // is not reopened in a loop; the callback stays pending.
        if (activity.isLocationPermissionFineGranted()) runIfLocationEnabled(withDialog = false)
    }

    /**
     * With permission and location on, the callback runs at once. Otherwise, with
     * launchFlagNeedRequest, the missing permission is requested (or a dialog asks to switch
     * location on) and the callback runs once both are in place; without it nothing more happens.
     */
    fun launchIfLocationPermissionGrantedAndLocationEnabled(
        permissionAndLocationEnabledCallback: () -> Unit,
        launchFlagNeedRequest: Boolean = true,
    ) {
        if (activity.isLocationPermissionFineGranted() && activity.isLocationEnabled()) {
            permissionAndLocationEnabledCallback()
            return
        }
        // A check-only call neither stores the callback nor shows anything.
        if (!launchFlagNeedRequest) return
        pendingCallback = permissionAndLocationEnabledCallback
        // Permission already held means only location is off, so the request is skipped.
        if (activity.isLocationPermissionFineGranted()) {
            runIfLocationEnabled(withDialog = true)
        } else {
            permissionLauncher.launch(LOCATION_PERMISSIONS)
        }
    }

    private fun runIfLocationEnabled(withDialog: Boolean) {
        if (activity.isLocationEnabled()) {
            // Cleared before invoking, so the callback runs at most once.
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke()
        } else if (withDialog) {
            // Its button opens the system location switch, and the outcome comes back through
            // settingsLauncher.
            showDialog(
                title = R.string.bottom_dialog_location_disabled_title,
                content = R.string.bottom_dialog_location_disabled_content,
                positiveBtnText = R.string.bottom_dialog_location_disabled_btn_text
            ) { settingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        }
    }

    private fun showPermissionDialog(isPermanentlyDenied: Boolean) {
        showDialog(
            title = R.string.bottom_dialog_location_permission_title,
            content = R.string.bottom_dialog_location_permission_content,
            positiveBtnText = if (isPermanentlyDenied) {
                R.string.bottom_dialog_location_permission_denied_btn_text
            } else {
                R.string.bottom_dialog_location_permission_btn_text
            }
        ) {
            if (isPermanentlyDenied) {
                settingsLauncher.launch(getLocationPermissionSettingsIntent())
            } else {
                permissionLauncher.launch(LOCATION_PERMISSIONS)
            }
        }
    }

    private fun showDialog(title: Int, content: Int, positiveBtnText: Int, onPositive: () -> Unit) {
        // Only one location dialog at a time: a dialog already present under this tag suppresses
        // the new one.
        if (supportFragmentManager.findFragmentByTag(TAG_LOCATION_DIALOG) != null) return
        LocationRequiredBottomFragment.newInstance(
            title = title,
            content = content,
            positiveBtnText = positiveBtnText,
            secondButtonText = R.string.action_cancel,
            isCancelable = true,
            onClickListener = View.OnClickListener { onPositive() },
            secondOnClickListener = View.OnClickListener { pendingCallback = null }
        ).show(supportFragmentManager, TAG_LOCATION_DIALOG)
    }

    companion object {
        private const val TAG_LOCATION_DIALOG = "location_permission_dialog"
        /**
         * Coarse and fine are asked for together, but success still needs fine.
         */
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
