/*
 * Models a service region with id, code, title and map centre, and parcels it by hand. A missing
 * lat or lon defaults to 0.0, so a region without coordinates centres at 0,0 instead of being
 * null.
 */
package io.dalnorio.rightcar.domain.models.region

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A service region with its map centre.
 */
data class Region(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("code")
    val code: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("lat")
    val lat: Double = 0.0,
    @Expose
    @SerializedName("lon")
    val lon: Double = 0.0
) : Parcelable {

    /**
     * Reads id, code, title, lat, lon in the exact order writeToParcel writes them; the id is a
     * primitive long, so it is never null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel) = Region(parcel)
        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
    }
}
