/*
 * Holds the url of one server image and parcels it as a single string.
 */
package io.dalnorio.rightcar.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An image stored on the server; url may be relative to the server host.
 */
data class ServerImageInfo(
    @Expose
    @SerializedName("url")
    val url: String
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty url, so the non-null url property holds
     * even for such a parcel.
     */
    private constructor(parcel: Parcel) : this(parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServerImageInfo> {
        override fun createFromParcel(parcel: Parcel) = ServerImageInfo(parcel)
        override fun newArray(size: Int): Array<ServerImageInfo?> = arrayOfNulls(size)
    }
}
