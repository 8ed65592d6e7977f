/*
 * Checks and requests Android runtime permissions for location, camera, storage and notifications.
 * A caller registers a Permission from a Fragment or AppCompatActivity with a result callback,
 * then calls one of the launch helpers. The launcher's result map goes through getPermissionState
 * and becomes Granted, Denied or PermanentlyDenied. The @JvmName functions expose the same
 * extensions as plain functions that take the owner as an argument. The settings intents open this
 * app's details screen.
 */
package io.dalnorio.rightcar.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

fun Activity.isLocationPermissionFineGranted() = ContextCompat.checkSelfPermission(
    this, Manifest.permission.ACCESS_FINE_LOCATION
) == PackageManager.PERMISSION_GRANTED

/**
 * Plain-function form of the extension above; the distinct JVM name is needed because both would
 * otherwise compile to the same static signature taking an Activity.
 */
@JvmName("isLocationPermissionFineGrantedOf") fun isLocationPermissionFineGranted(activity: Activity) = activity.isLocationPermissionFineGranted()

fun Activity.isCameraPermissionGranted() = ContextCompat.checkSelfPermission(
    this, Manifest.permission.CAMERA
) == PackageManager.PERMISSION_GRANTED

/**
 * When BuildConfigUtils.isAtLeastT33() is true this reports granted without checking
 * WRITE_EXTERNAL_STORAGE at all.
 */
fun Activity.isStoragePermissionsGranted() =
    if (BuildConfigUtils.isAtLeastT33()) true else ContextCompat.checkSelfPermission(
        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

@JvmName("isCameraPermissionGrantedOf") fun isCameraPermissionGranted(activity: Activity) = activity.isCameraPermissionGranted()

@JvmName("isStoragePermissionsGrantedOf") fun isStoragePermissionsGranted(activity: Activity) = activity.isStoragePermissionsGranted()

/**
 * Must be called while the fragment is being set up, because registerForActivityResult refuses
 * registration once the lifecycle has reached STARTED.
 */
fun Fragment.registerPermission(
    onPermissionResult: (PermissionState) -> Unit
): Permission {
    val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // The fragment may be detached when the result arrives. A null activity makes every
        // rationale check null, so a denial stays Denied and is never reported as
        // PermanentlyDenied.
        val activity = this.activity
        onPermissionResult(getPermissionState(activity, it.toMutableMap()))
    }
    return Permission(launcher)
}

fun AppCompatActivity.registerPermission(
    onPermissionResult: (PermissionState) -> Unit
): Permission {
    val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        onPermissionResult(getPermissionState(this, it.toMutableMap()))
    }
    return Permission(launcher)
}

// Callers pass the owner as the first argument.
@JvmName("registerPermissionOf") fun registerPermission(context: Fragment, onPermissionResult: (PermissionState) -> Unit) = context.registerPermission(onPermissionResult)

/**
 * Shares the JVM name of the Fragment overload, which is allowed because the parameter types
 * differ.
 */
@JvmName("registerPermissionOf") fun registerPermission(context: AppCompatActivity, onPermissionResult: (PermissionState) -> Unit) = context.registerPermission(onPermissionResult)

/**
 * On the isAtLeastT33 branch the success action runs at once and nothing is launched, so
 * onPermissionResult is not called. Otherwise the registered callback receives the
 * WRITE_EXTERNAL_STORAGE result.
 */
fun Permission.launchSinglePermissionForStorageNew(
    successActionForAndroid13AndAbove: () -> Unit
) {
    if (BuildConfigUtils.isAtLeastT33()) {
        successActionForAndroid13AndAbove()
        return
    }

    launchSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun Permission.launchSinglePermissionForCamera() {
    launchSinglePermission(Manifest.permission.CAMERA)
}

@JvmName("launchSinglePermissionForCameraOf") fun launchSinglePermissionForCamera(permission: Permission) = permission.launchSinglePermissionForCamera()

@JvmName("launchSinglePermissionForStorageNewOf") fun launchSinglePermissionForStorageNew(permission: Permission, successActionForAndroid13AndAbove: () -> Unit) =
    permission.launchSinglePermissionForStorageNew(successActionForAndroid13AndAbove)

fun Permission.launchSinglePermissionForLocation() {
    launchSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)
}

fun Permission.launchSinglePermissionForPushNotification() {
    // Below the isAtLeastT33 threshold nothing is launched and the callback never fires.
    if (BuildConfigUtils.isAtLeastT33()) launchSinglePermission(Manifest.permission.POST_NOTIFICATIONS)
}

/**
 * Both permissions go in one request, so the callback sees Granted only if neither is denied.
 */
fun Permission.launchMultiplePermissionForLocation() {
    launchMultiplePermission(
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
}

private fun Permission.launchSinglePermission(permission: String) {
    launcher.launch(arrayOf(permission))
}

private fun Permission.launchMultiplePermission(
    permissionList: Array<String>
) {
    launcher.launch(permissionList)
}

/**
 * Collects every denied entry, not just the first. No denial, including an empty result map, gives
 * Granted. Otherwise a false rationale check for any denied permission gives PermanentlyDenied,
 * else Denied. Example: {COARSE=true, FINE=false} with rationale true for FINE gives Denied; with
 * rationale false it gives PermanentlyDenied.
 */
private fun getPermissionState(activity: Activity?, result: Map<String, Boolean>): PermissionState {
    val permDenied = mutableMapOf<String, Boolean>()
    result.entries.forEach { if (it.value.not()) permDenied[it.key] = it.value }
    val firstDeniedPerm = permDenied.keys.toList()

    var permState = if (firstDeniedPerm.isEmpty()) PermissionState.Granted else PermissionState.Denied

    if (permState == PermissionState.Denied) {
        val showRationale = firstDeniedPerm.map {
            activity?.let { act ->
                ActivityCompat.shouldShowRequestPermissionRationale(act, it)
            }
        }
        if (showRationale.contains(false)) permState = PermissionState.PermanentlyDenied
    }

    return permState
}

/**
 * All four settings intents are identical: each opens the system app-details screen for the
 * package named by BuildConfigUtils.getApplicationId(), where the user can change permissions by
 * hand.
 */
fun getCameraPermissionSettingsIntent(): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${BuildConfigUtils.getApplicationId()}")
        )
    }

fun getLocationPermissionSettingsIntent(): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${BuildConfigUtils.getApplicationId()}")
        )
    }

fun getStoragePermissionSettingsIntent(): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${BuildConfigUtils.getApplicationId()}")
        )
    }

fun getNotificationPermissionSettingsIntent(): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${BuildConfigUtils.getApplicationId()}")
        )
    }
