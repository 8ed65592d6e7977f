/*
 * Sign-up form setup: the photo group label and the form fields.
 */
package io.dalnorio.rightcar.domain.entities.setup

data class SetupRegistration(
    val photosGroupLabel: String?,
    val fields: List<SetupFieldDetails>?
)
