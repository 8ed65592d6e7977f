package io.dalnorio.rightcar.domain.entities.setup

/**
 * The server setup kept in the database as a single row.
 */
data class SetupDataEntity(
    val id: Int = 0,
    val registration: SetupRegistration?,
    val rentalRate: SetupRentalRate?,
    val rentalFeedback: SetupRentalFeedback?,
    val billing: SetupBilling?,
    val siteKey: String,
    val attestationAllow: Boolean
)
