/*
 * A Twitter social contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSocialTwitter(
    override val linkData: String
) : ContactsInnerModel()
