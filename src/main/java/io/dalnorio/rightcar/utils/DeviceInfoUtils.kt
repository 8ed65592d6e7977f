package io.dalnorio.rightcar.utils

import android.os.Build

/**
 * Device description sent at sign-up.
 */
object DeviceInfoUtils {

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    fun getDeviceInfoModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    fun getDeviceInfoOSVersion(): String = Build.VERSION.RELEASE.orEmpty()
}
