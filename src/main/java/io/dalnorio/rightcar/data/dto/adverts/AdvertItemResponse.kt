/*
 * One advert with optional text and link and a required media item. It is parcelled as two strings
 * followed by the media's own fields.
 */
package io.dalnorio.rightcar.data.dto.adverts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdvertItemResponse(
    @SerializedName("about")
    @Expose
    val adAbout: String?,
    @SerializedName("url")
    @Expose
    val adLink: String?,
    @Expose
    val media: MediaDetail
) : Parcelable {

    /**
     * Delegates to MediaDetail, so an advert counts as supported only when its media is a usable
     * image, or a video with an image preview.
     */
    fun isSupportedMedia(): Boolean {
        return media.isSupportedType()
    }

    /**
     * Reads in the order writeToParcel writes. Media has no null flag, so it is always present in
     * the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        MediaDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adAbout)
        parcel.writeString(adLink)
        media.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvertItemResponse> {
        override fun createFromParcel(parcel: Parcel): AdvertItemResponse {
            return AdvertItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdvertItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
