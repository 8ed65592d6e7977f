package io.dalnorio.rightcar.domain.entities.setup

/**
 * Feedback form shown when a rental stops; size is the largest photo side.
 */
data class SetupRentalFeedback(
    val enabled: Boolean,
    val photosGroupLabel: String?,
    val fields: List<SetupFieldDetails>?,
    val size: String?
) {
    val feedbackFields: List<SetupFieldDetails>? get() = fields

    val photosMaxSize: String? get() = size
}
