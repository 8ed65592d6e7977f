package io.dalnorio.rightcar.presentation.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import dagger.android.support.DaggerAppCompatActivity
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ValidationException
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent
import io.dalnorio.rightcar.utils.dialogs.kt.DialogUtilsKt
import java.util.Locale
import timber.log.Timber

/**
 * Base of the app's activities: Dagger injection (DaggerAppCompatActivity), one progress dialog,
 * analytics reporting and the language switch.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    private var progressDialog: AlertDialog? = null

    /**
     * Shows the progress dialog with this text, or updates the text of the one already shown.
     */
    open fun showProgressDialog(text: String) {
        progressDialog = DialogUtilsKt.createProgressDialog(this, text, progressDialog)
    }

    open fun hideProgressDialog() {
        progressDialog?.let { DialogUtilsKt.safetyDismissDialog(it) }
        progressDialog = null
    }

    /**
     * A message with text shows the progress dialog; null or a blank text hides it.
     */
    fun handleProgressDialogText(messageInner: MessageInner?) {
        val text = messageInner?.getText(this)
        if (text.isNullOrBlank()) hideProgressDialog() else showProgressDialog(text)
    }

    fun sendAnalyticEvent(event: AnalyticEvent?) {
        event?.report()
    }

    /**
     * Ties the analytics of this device to the signed-in user.
     */
    fun sendUserId(userId: String) {
        try {
            AppMetrica.setUserProfileID(userId)
        } catch (notActivated: ValidationException) {
            Timber.d(notActivated)
        }
    }

    /**
     * Switches the process default locale to the language code and returns a context whose
     * resources use it, for views that must show the new language at once.
     */
    fun updateLanguage(code: String): Context {
        val locale = Locale(code)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return createConfigurationContext(configuration)
    }

    override fun onDestroy() {
        hideProgressDialog()
        super.onDestroy()
    }
}
