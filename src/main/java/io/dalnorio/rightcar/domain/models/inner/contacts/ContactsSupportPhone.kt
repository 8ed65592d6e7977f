/*
 * A support phone contact, which returns the phone number itself as linkData.
 */
package io.dalnorio.rightcar.domain.models.inner.contacts

data class ContactsSupportPhone(
    val phoneNumber: String
) : ContactsInnerModel() {
    override val linkData: String get() = phoneNumber
}
