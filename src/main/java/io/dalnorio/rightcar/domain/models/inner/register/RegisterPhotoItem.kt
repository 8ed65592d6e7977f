package io.dalnorio.rightcar.domain.models.inner.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo to take: where it goes, its place in the list, the form field (label) it is sent as
 * and the largest photo side.
 */
@Parcelize
data class RegisterPhotoItem(
    val filePath: String,
    val position: Int,
    val label: String,
    val maxFileSize: String? = null
) : Parcelable {

    /**
     * The file the photo is saved under: its label with its position, so each shot keeps its own file.
     */
    val fileName: String get() = "${label}_$position"

    val innerPosition: Int get() = position

    val photoMaxSize: String? get() = maxFileSize

    val isItSelfieGesture: Boolean get() = label == SELFIE_GESTURE

    val isItSelfiePassport: Boolean get() = label == SELFIE_PASSPORT

    /**
     * The field of the selfie with a gesture.
     */
    val selphieGesture: String get() = SELFIE_GESTURE

    companion object {
        const val SELFIE_GESTURE = "selfie_gesture"
        const val SELFIE_PASSPORT = "selfie_passport"

        /**
         * Form the car rental-finish screen builds it with.
         */
        operator fun invoke(photoPath: String, id: Int, fieldName: String, maxPhotoSize: String?) =
            RegisterPhotoItem(filePath = photoPath, position = id, label = fieldName, maxFileSize = maxPhotoSize)
    }
}
