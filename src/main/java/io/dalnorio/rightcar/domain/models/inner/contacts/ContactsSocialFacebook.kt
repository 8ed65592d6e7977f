/*
 * A Facebook social contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSocialFacebook(
    override val linkData: String
) : ContactsInnerModel()
