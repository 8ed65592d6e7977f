package io.dalnorio.rightcar.sms

/**
 * Results of the SMS Retriever: the received message (null when the broadcast carried none) or a
 * timeout without a matching message.
 */
interface SmsReceiveListener {
    fun receiveSms(message: String?)
    fun timeOut()
}
