package io.dalnorio.rightcar.data.dto.adverts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Technical data of a media file; its MIME type tells an image from a video.
 */
data class MediaMeta(
    @Expose
    private val mimeType: String? = null
) : Parcelable {

    fun isImageType(): Boolean = mimeType?.startsWith(IMAGE_PREFIX, ignoreCase = true) == true

    fun isVideoType(): Boolean = mimeType?.startsWith(VIDEO_PREFIX, ignoreCase = true) == true

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaMeta> {
        private const val IMAGE_PREFIX = "image/"
        private const val VIDEO_PREFIX = "video/"

        override fun createFromParcel(parcel: Parcel) = MediaMeta(parcel)
        override fun newArray(size: Int): Array<MediaMeta?> = arrayOfNulls(size)
    }
}
