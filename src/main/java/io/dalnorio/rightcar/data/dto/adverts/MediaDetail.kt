/*
 * Describes a media file by content category, meta and public URL, with an optional nested preview
 * of the same type. Image media is supported when its URL is non-blank. Video also needs a preview
 * that is image content with a non-blank URL. Type tests are delegated to MediaMeta. Parcelling is
 * recursive, writing the preview with the same layout after a 0/1 flag.
 */
package io.dalnorio.rightcar.data.dto.adverts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class MediaDetail(
    @Expose
    private val contentCategory: String,
    @Expose
    private val meta: MediaMeta,
    @Expose
    val publicUrl: String,
    @Expose
    private val preview: MediaDetail? = null
) : Parcelable {

    fun isSupportedType(): Boolean {
        // For example, a video with a non-blank URL whose preview is also a video gets null from
        // getVideoPreview and is rejected.
        return if (isImageContent() && publicUrl.isNotBlank()
            || (isVideoContent() && publicUrl.isNotBlank() && !getVideoPreview().isNullOrBlank())
        ) {
            true
        } else {
            false
        }
    }

    fun isVideoContent(): Boolean {
        return meta.isVideoType()
    }

    fun isImageContent(): Boolean {
        return meta.isImageType()
    }

    fun getVideoPreview(): String? {
        return if (isVideoContent() && preview != null && preview.isImageContent()) {
            preview.publicUrl
        } else {
            null
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MediaMeta.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else MediaDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentCategory)
        meta.writeToParcel(parcel, flags)
        parcel.writeString(publicUrl)
        if (preview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaDetail> {
        override fun createFromParcel(parcel: Parcel): MediaDetail {
            return MediaDetail(parcel)
        }

        override fun newArray(size: Int): Array<MediaDetail?> {
            return arrayOfNulls(size)
        }
    }
}
