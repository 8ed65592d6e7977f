/*
 * An Instagram social contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSocialInstagram(
    override val linkData: String
) : ContactsInnerModel()
