package io.dalnorio.rightcar.utils.managers

/**
 * Marks the reCAPTCHA dialog as shown until its result arrives, so a screen that comes back
 * while it is still marked can treat it as cancelled.
 */
class ReCaptchaDialogCancelListener {

    private var isDialogActive = false

    fun dialogActive() {
        isDialogActive = true
    }

    fun dialogDismiss() {
        isDialogActive = false
    }

    /**
     * Runs the action only while the dialog is marked as shown.
     */
    fun runIfDialogShowed(action: () -> Unit) {
        if (isDialogActive) action()
    }
}
