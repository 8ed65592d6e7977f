package io.dalnorio.rightcar.utils.managers

/**
 * Remembers whether the reCAPTCHA dialog is showing. The dialog belongs to Play services, so when
 * the screen resumes with the mark still set, the user left it without an answer.
 */
class ReCaptchaDialogCancelListener {

    private var isDialogActive = false

    fun dialogActive() {
        isDialogActive = true
    }

    fun dialogDismiss() {
        isDialogActive = false
    }

    fun runIfDialogShowed(action: () -> Unit) {
        if (isDialogActive) {
            action()
        }
    }
}
