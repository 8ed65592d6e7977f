package io.dalnorio.rightcar.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils

/**
 * Opens other apps for the support contacts: mail, phone, messengers and social networks.
 */
object ContactsUtils {

    private const val TELEGRAM_PACKAGE = "org.telegram.messenger"

    /**
     * A mail app with the address filled in; without any mail app the address is shown in a
     * snackbar on view.
     */
    fun openEmailApp(view: View, toMail: String, context: Context?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$toMail"))
        try {
            (context ?: view.context).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
            SnackBarUtils.showSnackBar(view, toMail)
        }
    }

    /**
     * The dialer with the number filled in (no call is placed).
     */
    fun openPhoneApp(context: Context, phone: String) {
        startSafely(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Opens the link; a Telegram link goes to the Telegram app when it is installed, else to any
     * app that handles the link.
     */
    fun openSocialAppLinks(context: Context, url: String, isTelegram: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (isTelegram) {
            val telegramIntent = Intent(intent).setPackage(TELEGRAM_PACKAGE)
            if (telegramIntent.resolveActivity(context.packageManager) != null) {
                startSafely(context, telegramIntent)
                return
            }
        }
        startSafely(context, intent)
    }

    private fun startSafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
        }
    }
}
