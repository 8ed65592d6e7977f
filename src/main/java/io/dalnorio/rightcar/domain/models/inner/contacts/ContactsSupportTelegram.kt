/*
 * A support Telegram contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSupportTelegram(
    override val linkData: String
) : ContactsInnerModel()
