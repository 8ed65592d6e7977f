package io.dalnorio.rightcar.data.dto.adverts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Technical data of a media file; its type ("image", "video" or a MIME type such as
 * "video/mp4") tells an image from a video.
 */
data class MediaMeta(
    @Expose
    private val type: String? = null
) : Parcelable {

    fun isImageType(): Boolean = type?.startsWith(IMAGE, ignoreCase = true) == true

    fun isVideoType(): Boolean = type?.startsWith(VIDEO, ignoreCase = true) == true

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaMeta> {
        private const val IMAGE = "image"
        private const val VIDEO = "video"

        override fun createFromParcel(parcel: Parcel) = MediaMeta(parcel)
        override fun newArray(size: Int): Array<MediaMeta?> = arrayOfNulls(size)
    }
}
