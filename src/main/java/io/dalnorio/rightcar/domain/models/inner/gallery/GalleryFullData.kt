package io.dalnorio.rightcar.domain.models.inner.gallery

import android.content.Context
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.utils.StringInner

/**
 * Content of a media gallery on a card: the labels over it and the media to show.
 */
data class GalleryFullData(
    val labels: List<StringInner>,
    val images: List<MediaContent>,
    val isFavorite: Boolean,
    val selectedPosition: Int = 0
) {
    val mediaContent: List<MediaContent> get() = images

    /**
     * The full screen button is offered only when there is something to show.
     */
    val isFullScreenGalleryNeed: Boolean get() = images.isNotEmpty()

    fun isNotEmptyContent(): Boolean = images.isNotEmpty()

    fun getLabels(context: Context): List<String> = labels.map { it.getReadyText(context).orEmpty() }
}
