/*
 * A YouTube social contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSocialYouTube(
    override val linkData: String
) : ContactsInnerModel()
