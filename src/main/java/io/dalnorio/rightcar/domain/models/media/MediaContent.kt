package io.dalnorio.rightcar.domain.models.media

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

/**
 * One item of a media gallery: an image, a video with its preview, or an advert image with text.
 * Gson writes an item by its own fields (the stored adverts, Converters) and reads it back as the
 * subtype those fields belong to.
 */
@JsonAdapter(MediaContent.SubtypeReader::class)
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

    class SubtypeReader : JsonDeserializer<MediaContent> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MediaContent {
            val fields = json.asJsonObject
            val subtype = when {
                fields.has("videoUrl") -> VideoContent::class.java
                fields.has("imageUrl") -> AdImageContent::class.java
                else -> ImageContent.Remote::class.java
            }
            return context.deserialize(json, subtype)
        }
    }
}
