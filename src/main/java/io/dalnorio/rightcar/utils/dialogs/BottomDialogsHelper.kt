package io.dalnorio.rightcar.utils.dialogs

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.data.repositories.remote.rest.Failure
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.error.Reasons

/**
 * Shows why a request failed: connection problems as a snackbar on rootView, other errors as a
 * dialog with the server's (or the exception's) text followed by the reasons the server sent.
 */
object BottomDialogsHelper {

    /**
     * Nothing is shown for a null or successful result. retryClickListener adds a retry action;
     * onRegistrationClick adds a button leading to registration to the error dialog.
     */
    fun showErrorCauseDialogSnackBar(
        networkResult: NetworkResultNew<*>?,
        rootView: View,
        activity: Context?,
        onRegistrationClick: ((View) -> Unit)? = null,
        retryClickListener: ((View) -> Unit)? = null,
    ) {
        showFailure(networkResult?.failure, rootView, activity, onRegistrationClick, retryClickListener)
    }

    /**
     * The same for the older result wrapper.
     */
    fun showErrorCauseDialogSnackBar(
        networkResult: NetworkResult<*>?,
        rootView: View,
        activity: Context?,
        onRegistrationClick: ((View) -> Unit)? = null,
        retryClickListener: ((View) -> Unit)? = null,
    ) {
        showFailure(networkResult?.failure, rootView, activity, onRegistrationClick, retryClickListener)
    }

    /**
     * The error dialog lists the reasons sent by the server, so any non-blank reason counts as
     * supported.
     */
    fun isReasonsContainsSupportedItems(reasons: Reasons?): Boolean =
        reasons?.reasons?.any { it.isNotBlank() } == true

    /**
     * A small dialog with a map object's title and description, closed by its OK button.
     */
    fun showGeofenceInfoWindow(activity: Activity, title: String?, content: String?) {
        if (activity.isFinishing) return
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showFailure(
        failure: Failure?,
        rootView: View,
        activity: Context?,
        onRegistrationClick: ((View) -> Unit)?,
        retryClickListener: ((View) -> Unit)?,
    ) {
        failure ?: return
        val context = activity ?: rootView.context
        when {
            failure.isNoInternetException || failure.isTimeoutError ->
                showSnackBar(rootView, context.getString(R.string.error_cause_no_internet), retryClickListener)

            failure.isServerException ->
                showSnackBar(rootView, context.getString(R.string.error_cause_server_unavailable), retryClickListener)

            else -> showErrorDialog(
                context = context,
                rootView = rootView,
                message = listOf(
                    failure.errorMessageText?.takeIf { it.isNotBlank() }
                        ?: context.getString(R.string.error_cause_unknown)
                ).plus(failure.reasons?.reasons.orEmpty().filter { it.isNotBlank() })
                    .joinToString("\n"),
                onRegistrationClick = onRegistrationClick,
                retryClickListener = retryClickListener
            )
        }
    }

    private fun showSnackBar(rootView: View, message: String, retryClickListener: ((View) -> Unit)?) {
        val snackbar = Snackbar.make(
            rootView,
            message,
            if (retryClickListener != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        )
        if (retryClickListener != null) {
            snackbar.setAction(R.string.error_cause_action_retry) { retryClickListener(rootView) }
        }
        snackbar.show()
    }

    /**
     * A finishing activity can no longer show a dialog; then the text goes to a snackbar.
     */
    private fun showErrorDialog(
        context: Context,
        rootView: View,
        message: String,
        onRegistrationClick: ((View) -> Unit)?,
        retryClickListener: ((View) -> Unit)?,
    ) {
        if ((context as? Activity)?.isFinishing == true) {
            showSnackBar(rootView, message, retryClickListener)
            return
        }
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
        if (onRegistrationClick != null) {
            builder.setNegativeButton(R.string.action_registration_start) { dialog, _ ->
                dialog.dismiss()
                onRegistrationClick(rootView)
            }
        }
        if (retryClickListener != null) {
            builder.setNeutralButton(R.string.error_cause_action_retry) { dialog, _ ->
                dialog.dismiss()
                retryClickListener(rootView)
            }
        }
        builder.show()
    }
}
