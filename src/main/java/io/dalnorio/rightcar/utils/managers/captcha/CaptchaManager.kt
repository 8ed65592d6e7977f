/*
 * Requests a reCAPTCHA token from SafetyNet with the given key and routes the task's outcome to
 * one of three callbacks: the token on success, a message on failure, or cancellation. Each
 * outcome is also logged through Timber.
 */
package io.dalnorio.rightcar.utils.managers.captcha

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import timber.log.Timber

class CaptchaManager(private val activity: Activity) {

    fun generateCaptcha(
        requestKey: String,
        onSuccessListener: (token: String) -> Unit,
        onFailureListener: (message: String) -> Unit,
        onCanceledListener: () -> Unit
    ) {
        SafetyNet.getClient(activity)
            .verifyWithRecaptcha(requestKey)
            .addOnSuccessListener { response ->
                val token = response?.tokenResult
                // A successful call whose token is null or blank is treated as a failure: it is
                // reported as a non-fatal throwable through CrashlyticsUtils, and
                // onFailureListener receives a fixed message.
                if (!token.isNullOrBlank()) {
                    Timber.e("CaptchaManager generateCaptcha addOnSuccessListener success")
                    onSuccessListener.invoke(token)
                } else {
                    CrashlyticsUtils.sendThrowableNonFatal(Throwable("Recaptcha tokenResult isEmpty"))
                    onFailureListener.invoke("Recaptcha tokenResult isEmpty")
                    Timber.e("CaptchaManager generateCaptcha addOnSuccessListener error: Recaptcha tokenResult isEmpty")
                }
            }
            .addOnFailureListener { e ->
                val message = if (e is ApiException) {
                    // An error occurred when communicating with the
                    // reCAPTCHA service.  Refer to the status code to
                    // handle the error appropriately.

                    CommonStatusCodes.getStatusCodeString(e.statusCode)
                } else {
                    // Exceptions other than ApiException pass their own message, or this fallback
                    // text when that message is null.
                    e.message ?: "captcha error"
                }
                Timber.e("CaptchaManager generateCaptcha addOnFailureListener error: $message")
                onFailureListener.invoke(message)
            }
            .addOnCanceledListener {
                Timber.e("CaptchaManager generateCaptcha addOnCanceledListener")
                onCanceledListener.invoke()
            }
    }

    fun shutDown() {
    }
}
