/*
 * Holds one server-defined form field and classifies its inputType by exact, case-sensitive
 * comparison with three distinct constants, so at most one flag is true. A null or unlisted
 * inputType, such as "Photo", leaves all three false.
 */
package io.dalnorio.rightcar.domain.entities.setup

/**
 * A field of a server-driven form (photo, text area, multiselect...) as kept in the database.
 */
data class SetupFieldDetails(
    val fieldName: String?,
    val label: String?,
    val hint: String?,
    val type: String?,
    val inputType: String?,
    val required: Boolean?,
    val values: Map<String, String>?,
    val defaultValue: String?
) {
    val isInputTypePhoto: Boolean get() = inputType == INPUT_TYPE_PHOTO

    val isInputTypeTextArea: Boolean get() = inputType == INPUT_TYPE_TEXT_AREA

    val isInputTypeMultiselect: Boolean get() = inputType == INPUT_TYPE_MULTISELECT

    companion object {
        const val INPUT_TYPE_PHOTO = "photo"
        const val INPUT_TYPE_TEXT_AREA = "textarea"
        const val INPUT_TYPE_MULTISELECT = "multiselect"
    }
}
