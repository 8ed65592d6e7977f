package io.dalnorio.rightcar.domain.models.inner.contacts

/**
 * A support or social contact shown on the contacts screen; linkData is what a tap opens.
 */
sealed class ContactsInnerModel {
    abstract val linkData: String
}
