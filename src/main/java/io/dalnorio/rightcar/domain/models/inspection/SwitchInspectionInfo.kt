package io.dalnorio.rightcar.domain.models.inspection

/**
 * A check box of the inspection comments; field_name is the key sent when it is checked.
 */
data class SwitchInspectionInfo(
    val title: String,
    val field_name: String,
    var isActive: Boolean
) {
    val fieldName: String get() = field_name
}
