package io.dalnorio.rightcar.domain.models.inspection

import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem

/**
 * A photo slot of an inspection form: its title (contentInspectionLine), the form field it is
 * sent as, whether it is required and the taken photo, or the "add photo" button.
 */
data class PhotoInspectionInfo(
    val id: Int,
    val contentInspectionLine: String? = null,
    val fieldKeyName: String? = null,
    val required: Boolean = false,
    val path: String? = null,
    val isMainAddButton: Boolean = false
) {
    val isDefaultAddingButton: Boolean get() = isMainAddButton

    fun toRegisterPhotoItem() = RegisterPhotoItem(
        filePath = path.orEmpty(),
        position = id,
        label = fieldKeyName.orEmpty()
    )

    companion object {
        /**
         * Forms the car rental-finish screen builds it with: the "add photo" button (isMainAddButton)
         * and a taken photo (fileUri).
         */
        operator fun invoke(id: Int, isMainAddButton: Boolean) = PhotoInspectionInfo(id = id, isMainAddButton = isMainAddButton)

        operator fun invoke(id: Int, fileUri: String?) = PhotoInspectionInfo(id = id, path = fileUri)
    }
}
