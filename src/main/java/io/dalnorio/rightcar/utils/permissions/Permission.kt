package io.dalnorio.rightcar.utils.permissions

import androidx.activity.result.ActivityResultLauncher

/**
 * A registered permission request; the launch* functions in PermissionUtils start it.
 */
class Permission(val launcher: ActivityResultLauncher<Array<String>>)
