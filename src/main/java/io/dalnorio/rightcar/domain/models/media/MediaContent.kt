package io.dalnorio.rightcar.domain.models.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One item of a media gallery: an image, a video with its preview, or an advert image with text.
 */
sealed class MediaContent : Parcelable {

    sealed class ImageContent : MediaContent() {

        @Parcelize
        data class Remote(val url: String) : ImageContent()
    }

    @Parcelize
    data class VideoContent(
        val title: String?,
        val previewUrl: String?,
        val videoUrl: String
    ) : MediaContent()

    @Parcelize
    data class AdImageContent(
        val imageUrl: String,
        val about: String,
        val link: String?
    ) : MediaContent()
}
