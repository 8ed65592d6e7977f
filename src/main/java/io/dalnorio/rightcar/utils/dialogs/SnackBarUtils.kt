package io.dalnorio.rightcar.utils.dialogs

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object SnackBarUtils {

    /**
     * Shows message, or the text of messageRes when message is null. The action button appears
     * only when both actionListener and actionText are given.
     */
    fun showSnackBar(
        rootView: View,
        message: String?,
        @StringRes messageRes: Int = 0,
        duration: Int = Snackbar.LENGTH_LONG,
        actionListener: ((View) -> Unit)? = null,
        actionText: String? = null,
    ) {
        val text = message ?: if (messageRes != 0) rootView.context.getString(messageRes) else return
        val snackbar = Snackbar.make(rootView, text, duration)
        if (actionListener != null && actionText != null) {
            snackbar.setAction(actionText) { actionListener(it) }
        }
        snackbar.show()
    }
}
