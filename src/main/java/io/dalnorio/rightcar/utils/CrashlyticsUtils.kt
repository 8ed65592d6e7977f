package io.dalnorio.rightcar.utils

import timber.log.Timber

/**
 * Non-fatal error reports. The build has no Crashlytics SDK, so reports go to the Timber log.
 */
object CrashlyticsUtils {

    fun sendThrowableNonFatal(throwable: Throwable) {
        Timber.e(throwable, "Non-fatal")
    }

    fun sendThrowableNonFatal(errorText: String) {
        sendThrowableNonFatal(throwable = Throwable(errorText))
    }
}
