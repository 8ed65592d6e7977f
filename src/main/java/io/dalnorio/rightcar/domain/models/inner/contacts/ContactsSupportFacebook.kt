/*
 * A support Facebook contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSupportFacebook(
    override val linkData: String
) : ContactsInnerModel()
