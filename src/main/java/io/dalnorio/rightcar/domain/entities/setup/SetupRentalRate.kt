package io.dalnorio.rightcar.domain.entities.setup

/**
 * Inspection form shown when a rental starts; size is the largest photo side.
 */
data class SetupRentalRate(
    val photosGroupLabel: String?,
    val fields: List<SetupFieldDetails>?,
    val size: String?
) {
    val rateFields: List<SetupFieldDetails>? get() = fields

    val photosMaxSize: String? get() = size
}
