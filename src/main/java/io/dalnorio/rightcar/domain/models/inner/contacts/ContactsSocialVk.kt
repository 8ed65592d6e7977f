/*
 * A VK social contact, whose linkData is opened on tap.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSocialVk(
    override val linkData: String
) : ContactsInnerModel()
