package io.dalnorio.rightcar.presentation.fragments.registration.complex

/**
 * A field of the registration form as the screen shows it: a text to type (with its default
 * value) or a photo to add. fieldName is the name the value is sent under.
 */
sealed class RegistrationField {
    abstract val fieldName: String
    abstract val label: String
    abstract val hint: String?
    abstract val isRequired: Boolean

    data class Text(
        override val fieldName: String,
        override val label: String,
        override val hint: String?,
        override val isRequired: Boolean,
        val inputType: String?,
        val defaultValue: String
    ) : RegistrationField()

    data class Photo(
        override val fieldName: String,
        override val label: String,
        override val hint: String?,
        override val isRequired: Boolean
    ) : RegistrationField()

    companion object {
        const val TYPE_FILE = "file"
        const val INPUT_TYPE_PHOTO = "photo"
        const val INPUT_TYPE_EMAIL = "email"
        const val INPUT_TYPE_NUMBER = "number"
        const val INPUT_TYPE_TEXT_AREA = "textarea"

        /**
         * A field without a name can't be sent and is left out.
         */
        fun create(
            fieldName: String?,
            label: String?,
            hint: String?,
            type: String?,
            inputType: String?,
            required: Boolean?,
            defaultValue: String?
        ): RegistrationField? {
            if (fieldName.isNullOrBlank()) return null
            return if (type == TYPE_FILE || inputType == INPUT_TYPE_PHOTO) {
                Photo(fieldName, label ?: fieldName, hint, required == true)
            } else {
                Text(fieldName, label ?: fieldName, hint, required == true, inputType, defaultValue.orEmpty())
            }
        }
    }
}
