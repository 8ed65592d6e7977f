package io.dalnorio.rightcar.presentation.ui_states.inspection

import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo

/**
 * The inspection photos block: the add tile plus the photos taken so far. The setup's photo field
 * names come with required ones first; photosMandatoryCount of them must get a photo and at most
 * photosCount photos can be taken.
 */
data class PhotosUiState(
    val isPhotosVisible: Boolean = false,
    val isEditable: Boolean = false,
    val photosGroupLabel: String? = null,
    val errorMessage: String? = null,
    val photos: List<PhotoInspectionInfo> = emptyList(),
    val photosMandatoryLabels: List<String> = emptyList(),
    val photosMandatoryCount: Int = 0,
    val photosCount: Int = 0,
) {
    val isVisible: Boolean
        get() = isPhotosVisible

    val label: String?
        get() = photosGroupLabel

    /**
     * Only the photos already taken, without the add tile, in the order they were taken.
     */
    val onlyImages: List<PhotoInspectionInfo>
        get() = photos.filter { !it.path.isNullOrBlank() }.sortedBy { it.id }

    val isPhotosReadyForSend: Boolean
        get() = onlyImages.size >= photosMandatoryCount

    fun canUserAddModePhoto(): Boolean = onlyImages.size < photosCount

    fun getImagesForSend(): Map<String, String> = getImagesForSend(photosMandatoryLabels)

    /**
     * Field name to file path. The first photo taken goes to the first name, so with the required
     * names first the required fields are filled before any optional one; photos beyond the names
     * are not sent.
     */
    fun getImagesForSend(fieldNames: List<String>): Map<String, String> =
        fieldNames.zip(onlyImages) { fieldName, photo -> fieldName to photo.path.orEmpty() }.toMap()
}
