package io.dalnorio.rightcar.domain.models.inner.gallery

import android.content.Context
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.utils.StringInner

/**
 * What a media gallery shows: its items, up to two labels over them, whether the full-screen
 * button is offered, and the item to show first.
 */
data class GalleryFullData(
    private val labels: List<StringInner>,
    private val images: List<MediaContent>,
    val isFullScreenGalleryNeed: Boolean,
    val selectedPosition: Int = 0,
) {

    /**
     * The same gallery as named by the booking screens.
     */
    constructor(
        galleryLabels: List<StringInner>,
        galleryImages: List<MediaContent>,
        isFavorite: Boolean
    ) : this(labels = galleryLabels, images = galleryImages, isFullScreenGalleryNeed = isFavorite)

    val mediaContent: List<MediaContent>
        get() = images

    /**
     * Labels without text are left out.
     */
    fun getLabels(context: Context): List<String> =
        labels.mapNotNull { it.getReadyText(context)?.takeIf { text -> text.isNotBlank() } }
}
