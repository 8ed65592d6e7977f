/*
 * Fetches a Firebase Cloud Messaging push token once Google Play services is confirmed usable, and
 * reports either the token or an error message through one callback. generateTokenPush runs
 * checkPlayServices on the main thread, and only if it returns true does it ask FirebaseMessaging
 * for the token. checkPlayServices either shows the system resolution dialog, or reports the
 * error, shows a toast and finishes the activity; on success it also starts an installation-ID
 * lookup. Error paths go through handleTokenResultError, which passes the message to
 * CrashlyticsUtils and then to the callback.
 */
package io.dalnorio.rightcar.utils

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Request code handed to getErrorDialog in checkPlayServices.
 */
@Suppress("ConstPropertyName")
const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

suspend fun generateTokenPush(
    activity: Activity,
    onTokenGenerationResult: (ResultTokenWithErrorData) -> Unit,
) {
    // The token arrives asynchronously, so this function returns before the callback fires; Task
    // listeners run on the main thread by default. The Play services check shows its dialog or
    // toast, so it runs on the main thread.
    withContext(Dispatchers.IO) {
        // False means checkPlayServices has already handled the failure, so no token request is
        // made.
        if (withContext(Dispatchers.Main) { checkPlayServices(activity, onTokenGenerationResult) } == false) {
            return@withContext
        }

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful.not()) {
                    handleTokenResultError(
                        errorMessage = "Fetching FCM registration token failed, ${task.exception}",
                        errorCallback = onTokenGenerationResult
                    )
                    return@addOnCompleteListener
                }

                val token: String? = task.result
                // The not-blank check means token is non-null inside this branch, so the !! cannot
                // throw.
                if (token.isNullOrBlank().not()) {
                    onTokenGenerationResult.invoke(ResultTokenWithErrorData(token!!))
                } else {
                    handleTokenResultError(
                        errorMessage = "Firebase Push: Token isNullOrBlank",
                        errorCallback = onTokenGenerationResult
                    )
                }
            }
    }
}

private fun checkPlayServices(
    activity: Activity,
    onTokenGenerationResult: (ResultTokenWithErrorData) -> Unit,
): Boolean {
    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(activity)
    if (result != ConnectionResult.SUCCESS) {
        // For a user-resolvable result only the dialog is shown, and the callback is not invoked
        // unless showing it throws; getErrorDialog may return null, in which case nothing is
        // shown.
        if (googleAPI.isUserResolvableError(result)) {
            try {
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
            } catch (e: Exception) {
                handleTokenResultError(
                    errorMessage = "PlayServices resolutionRequest exception: ${e.message}",
                    errorCallback = onTokenGenerationResult
                )
            }
        } else {
            val errorMsg = "GMS Device is not supported. version = ${googleAPI.getClientVersion(activity)}"
            handleTokenResultError(
                errorMessage = errorMsg,
                errorCallback = onTokenGenerationResult
            )
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            // The device cannot use Play services at all, so the activity is closed after the
            // toast.
            activity.finish()
        }
        return false
    }
    // Reached only when Play services reports SUCCESS.
    initFirebaseInstallations()
    return true
}

private fun initFirebaseInstallations() {
    FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            Timber.e("Installations: Installation ID: " + task.result)
        } else {
            CrashlyticsUtils.sendThrowableNonFatal("Installations: Unable to get Installation ID")
        }
    }
}

private fun handleTokenResultError(
    errorMessage: String,
    errorCallback: (ResultTokenWithErrorData) -> Unit,
) {
    // Reported before the callback, so the callback sees the error after it has been passed on.
    CrashlyticsUtils.sendThrowableNonFatal(errorMessage)
    errorCallback.invoke(ResultTokenWithErrorData(errorMessage = errorMessage))
}
