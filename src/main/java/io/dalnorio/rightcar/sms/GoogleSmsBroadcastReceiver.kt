/*
 * Receives the SMS_RETRIEVED broadcast from Play services' SmsRetriever and passes the outcome to
 * a single registered SmsReceiveListener. A caller attaches the listener with
 * initSmsReceiveListener and detaches it with releaseSmsReceiveListener. Broadcasts that arrive
 * while no listener is set are dropped silently.
 */
package io.dalnorio.rightcar.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Принимает смс, полученные через google play services api (SmsRetriever)
 */

class GoogleSmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Only one listener is held at a time; each init call replaces the previous one.
     */
    private var listener: SmsReceiveListener? = null

    fun initSmsReceiveListener(smsReceiveListener: SmsReceiveListener) {
        listener = smsReceiveListener
    }

    fun releaseSmsReceiveListener() {
        listener = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_SMS_RETRIEVED) {
            val extras = intent?.extras
            val status = extras?.let {
                // The typed getParcelable overload is used only above API 33. On 33 and below the
                // untyped call is cast, which yields null on a type mismatch.
                if (BuildConfigUtils.isMoreThanT33()) {
                    it.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                } else {
                    it.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
                }
            }
            // A missing extra or a non-Status value ends handling with no callback.
            if (status != null) {
                /**
                 * Статусы из SmsRetriever
                 */
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // The message text may be null and is passed on as is.
                        val sms = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        listener?.receiveSms(sms)
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        listener?.timeOut()
                    }
                    CommonStatusCodes.CANCELED -> {
                        // Не делаем ничего
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    }
}
