/*
 * Extension functions for a Fragment: two show a snackbar whose action opens the system's details
 * settings page for this app, one with a camera-permission text and one with a storage-permission
 * text, and the third moves the user to the main activity that matches a rent flow type. The
 * settings intent is built only when the action is tapped, so the fragment's host activity is read
 * at that moment. The flow switch checks the class of the current host activity, and only when it
 * differs does it start the matching main activity and finish the current one.
 */
package io.dalnorio.rightcar.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.vehicles.ObjectRentFlowType
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainCarSharingActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils

//--------------- ---------- snackBar for camera access
fun Fragment.showCameraPermissionSettingsSnackbar(view: View) {
    SnackBarUtils.showSnackBar(
        view, null, R.string.camera_permission_text, 0,
        actionListener = {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI, which points the settings screen at this app, is added only
                // while an activity is attached, because requireActivity() would throw when none
                // is; when detached, the intent carries the action alone.
                if (activity != null)
                    data = Uri.fromParts(
                        "package",
                        requireActivity().packageName, null
                    )
            }
            startActivity(intent)
        },
        actionText = this.resources.getString(R.string.action_settings)
    )
}

//--------------- ---------- snackBar for storage access
fun Fragment.showStoragePermissionSettingsSnackbar(view: View) {
    SnackBarUtils.showSnackBar(
        view, null, R.string.storage_permission_text, 0,
        actionListener = {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Same attached-activity guard as the camera variant, so requireActivity() is
                // never reached without a host.
                if (activity != null)
                    data = Uri.fromParts(
                        "package",
                        requireActivity().packageName, null
                    )
            }
            startActivity(intent)
        },
        actionText = this.resources.getString(R.string.action_settings)
    )
}

fun Fragment.switchBetweenRentFlowTypes(newObjectRentFlowType: ObjectRentFlowType) {

    when (newObjectRentFlowType) {
        is ObjectRentFlowType.KickSharing -> {
            // Switches only when the host is not already the kick main activity. Example: a
            // fragment inside MainCarSharingActivity receiving KickSharing starts the kick main
            // activity and finishes the car-sharing one; inside MainKickActivity the same call
            // does nothing, so no duplicate activity is stacked.
            if (requireActivity() !is MainKickActivity) {
                startActivity(
                    NavigationBetweenActivities.getIntentForMainActivity(
                        requireContext(), ObjectRentFlowType.KickSharing().name
                    )
                )
                // Finishing after startActivity removes the old main activity, so back does not
                // return to the other flow.
                requireActivity().finish()
            }
        }

        is ObjectRentFlowType.CarSharing -> {
            if (requireActivity() !is MainCarSharingActivity) {
                startActivity(
                    NavigationBetweenActivities.getIntentForMainActivity(
                        requireContext(), ObjectRentFlowType.CarSharing().name
                    )
                )
                requireActivity().finish()
            }
        }

        is ObjectRentFlowType.Undefined -> {
            // nothing to do
        }
    }
}
