/*
 * Puts BuildConfig values and Build.VERSION.SDK_INT checks behind named functions, so callers
 * query flavour and platform level in one place. Flavour checks look for fixed, case-sensitive
 * substrings in the application id. Version checks compare the running SDK level with named
 * version codes each time they are called.
 */
package io.dalnorio.rightcar.utils

import android.os.Build
import io.dalnorio.rightcar.BuildConfig

object BuildConfigUtils {
    fun isChuckLogsEnabled() = BuildConfig.with_chuck_logs

    fun getApplicationId() = BuildConfig.APPLICATION_ID

    fun getVersionName() = BuildConfig.VERSION_NAME

    fun getBaseUrl() = BuildConfig.BASE_URL

    fun isDebugMode() = BuildConfig.DEBUG

    /**
     * Matches anywhere in the id, so any id containing the substring counts.
     */
    fun isApplicationRtk(): Boolean {
        return getApplicationId().contains("rostelecom")
    }

    fun isApplicationBroTaxi(): Boolean {
        return BuildConfig.APPLICATION_ID.contains("ekey")
    }

    private val buildAndroidVersionSdkInt: Int
        get() = Build.VERSION.SDK_INT

    /**
     * N_MR1 is 25, so this is true only up to API 24.
     */
    fun isLessThanN25(): Boolean {
        return buildAndroidVersionSdkInt < Build.VERSION_CODES.N_MR1
    }

    /**
     * Strictly greater: true from API 30 on, false on 29.
     */
    fun isMoreThanQ29(): Boolean {
        return buildAndroidVersionSdkInt > Build.VERSION_CODES.Q
    }

    fun isAtLeastO26(): Boolean {
        return buildAndroidVersionSdkInt >= Build.VERSION_CODES.O
    }

    fun isAtLeastP28(): Boolean {
        return buildAndroidVersionSdkInt >= Build.VERSION_CODES.P
    }

    fun isAtLeastR30(): Boolean {
        return buildAndroidVersionSdkInt >= Build.VERSION_CODES.R
    }

    fun isAtLeastT33(): Boolean {
        return buildAndroidVersionSdkInt >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Strictly greater than 33, so it is false on API 33 itself, unlike isAtLeastT33.
     */
    fun isMoreThanT33(): Boolean {
        return buildAndroidVersionSdkInt > Build.VERSION_CODES.TIRAMISU
    }

}
