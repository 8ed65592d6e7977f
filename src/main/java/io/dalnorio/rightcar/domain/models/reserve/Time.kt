/*
 * Holds the seconds spent in the reserve, rate and taken stages, each nullable, and parcels them
 * with writeValue so a missing value stays null instead of becoming zero.
 */
package io.dalnorio.rightcar.domain.models.reserve

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Seconds already spent in each rental stage.
 */
data class Time(
    @Expose
    @SerializedName("reserve")
    val reserve: Long? = null,
    @Expose
    @SerializedName("rate")
    val rate: Long? = null,
    @Expose
    @SerializedName("taken")
    val taken: Long? = null
) : Parcelable {

    /**
     * Reads reserve, rate, taken in the order writeToParcel writes them; a written null reads back
     * as null, and as? Long yields null for anything that is not a Long.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(reserve)
        parcel.writeValue(rate)
        parcel.writeValue(taken)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel) = Time(parcel)
        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
    }
}
