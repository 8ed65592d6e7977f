/*
 * Carries a vehicle model for the model info dialog and passes between screens through Parcelize.
 * The getters expose the stored fields under the names the dialog reads, and only imagesForShow
 * changes its value.
 */
package io.dalnorio.rightcar.domain.models.inner.modelInfo

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import kotlinx.parcelize.Parcelize

/**
 * A vehicle model as the model info dialog shows it.
 */
@Parcelize
data class ModelShowedInfo(
    val name: String,
    val description: String,
    val imageUrl: String?,
    val optionsList: List<ObjectCardParameterData>,
    val photoList: List<ServerImageInfo>?
) : Parcelable {

    val title: String get() = name

    val modelImageUrl: String? get() = imageUrl

    val parameters: List<ObjectCardParameterData> get() = optionsList

    /**
     * A null photo list becomes empty, so callers can iterate over it without a null check.
     */
    val imagesForShow: List<ServerImageInfo> get() = photoList.orEmpty()

    /**
     * The invoke form turns a null name, description or parameter list into empty values, but
     * keeps the preview image and the image list nullable.
     */
    companion object {
        /**
         * Form the model filter builds it with, from a company's model.
         */
        operator fun invoke(
            modelName: String?,
            modelDescription: String?,
            modelPreviewImage: String?,
            modelImages: List<ServerImageInfo>?,
            modelParameters: List<ObjectCardParameterData>?
        ) = ModelShowedInfo(
            modelName.orEmpty(), modelDescription.orEmpty(), modelPreviewImage, modelParameters.orEmpty(), modelImages
        )
    }
}
