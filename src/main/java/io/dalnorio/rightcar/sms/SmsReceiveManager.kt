package io.dalnorio.rightcar.sms

import android.app.Activity
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.dalnorio.rightcar.utils.CrashlyticsUtils

/**
 * Reads the login code SMS automatically: starts the SMS Retriever and listens for its broadcast
 * with GoogleSmsBroadcastReceiver until unRegisterSmsReceiver.
 */
class SmsReceiveManager(
    private val activity: Activity,
    private val smsReceiveListener: SmsReceiveListener,
) {

    private var smsBroadcastReceiver: GoogleSmsBroadcastReceiver? = null

    /**
     * A receiver registered by an earlier call is replaced. The receiver is registered before the
     * retriever starts, so no broadcast is missed.
     */
    fun initAutomaticSmsReceiver() {
        unRegisterSmsReceiver()
        val receiver = GoogleSmsBroadcastReceiver().apply { initSmsReceiveListener(smsReceiveListener) }
        ContextCompat.registerReceiver(
            activity,
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        smsBroadcastReceiver = receiver
        SmsRetriever.getClient(activity).startSmsRetriever()
            .addOnFailureListener { CrashlyticsUtils.sendThrowableNonFatal(it) }
    }

    fun unRegisterSmsReceiver() {
        smsBroadcastReceiver?.let { receiver ->
            receiver.releaseSmsReceiveListener()
            try {
                activity.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }
        smsBroadcastReceiver = null
    }
}
