/*
 * A support email contact, which returns the email itself as linkData.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSupportEmail(
    val email: String
) : ContactsInnerModel() {
    override val linkData: String get() = email
}
