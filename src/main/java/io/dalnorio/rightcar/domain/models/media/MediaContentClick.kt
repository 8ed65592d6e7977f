package io.dalnorio.rightcar.domain.models.media

/**
 * A tap on a gallery item, handed to the navigation to open the content.
 */
data class MediaContentClick(
    val mediaContent: MediaContent
)
