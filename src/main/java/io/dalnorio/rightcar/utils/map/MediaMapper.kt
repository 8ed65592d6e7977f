/*
 * Turns advert and media DTOs into MediaContent for display, returning null for anything it cannot
 * show. Adverts first pass a support check. Images with a non-blank description become ad images
 * carrying that text and the link. Everything else falls through to the plain media-detail
 * mapping.
 */
package io.dalnorio.rightcar.utils.map

import io.dalnorio.rightcar.data.dto.adverts.AdvertItemResponse
import io.dalnorio.rightcar.data.dto.adverts.MediaDetail
import io.dalnorio.rightcar.domain.models.media.MediaContent

object MediaMapper {

    fun getMediaContentFromAdvertItemResponse(advertItem: AdvertItemResponse): MediaContent? =
        when {
            !advertItem.isSupportedMedia() -> null
            // The `!!` below is only reached after isNullOrBlank returned false for adAbout.
            advertItem.media.isImageContent() && !advertItem.adAbout.isNullOrBlank() ->
                MediaContent.AdImageContent(
                    advertItem.media.publicUrl, advertItem.adAbout!!, advertItem.adLink
                )
            else -> getMediaContentFromMediaDetail(advertItem.media)
        }

    fun getMediaContentFromMediaDetail(mediaDetail: MediaDetail, videoPlayerTitle: String? = null): MediaContent? {
        return when {
            // A supported type that is neither video nor image still ends in the else branch and
            // yields null.
            !mediaDetail.isSupportedType() -> null
            mediaDetail.isVideoContent() -> MediaContent.VideoContent(
                videoPlayerTitle, mediaDetail.getVideoPreview(), mediaDetail.publicUrl
            )
            mediaDetail.isImageContent() -> MediaContent.ImageContent.Remote(mediaDetail.publicUrl)
            else -> null
        }
    }
}
