/*
 * A support WhatsApp contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSupportWhatsApp(
    override val linkData: String
) : ContactsInnerModel()
