package io.dalnorio.rightcar.domain.models.inner.gallery

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import kotlinx.parcelize.Parcelize

/**
 * What the full screen gallery opens: a title, the images and the one to start from.
 */
@Parcelize
data class GalleryObjectData(
    val title: String,
    val images: List<ServerImageInfo>,
    val position: Int
) : Parcelable
