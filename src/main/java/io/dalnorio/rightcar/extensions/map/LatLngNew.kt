package io.dalnorio.rightcar.extensions.map

import android.os.Parcel
import android.os.Parcelable

/**
 * A map point of the app, free of any map SDK; (0.0, 0.0) by default.
 * toString gives "lat,lon", the form the directions query expects.
 */
data class LatLngNew(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable {

    override fun toString(): String = "$latitude,$longitude"

    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LatLngNew> {
        override fun createFromParcel(parcel: Parcel) = LatLngNew(parcel)
        override fun newArray(size: Int): Array<LatLngNew?> = arrayOfNulls(size)
    }
}
