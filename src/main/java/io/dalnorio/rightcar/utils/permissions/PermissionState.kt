package io.dalnorio.rightcar.utils.permissions

/**
 * Outcome of a permission request. PermanentlyDenied: denied and the system will no longer show
 * the request, so only the app settings screen can grant it.
 */
sealed class PermissionState {
    data object Granted : PermissionState()
    data object Denied : PermissionState()
    data object PermanentlyDenied : PermissionState()
}
