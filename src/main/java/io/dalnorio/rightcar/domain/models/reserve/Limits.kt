/*
 * Holds free reserve time, free rate time and packet time in seconds, each possibly absent, and
 * gives the two free times in whole minutes. Each Long is parcelled with writeValue, which keeps
 * null apart from zero.
 */
package io.dalnorio.rightcar.domain.models.reserve

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Free time of the reserve and rate stages and the time of a packet, in seconds.
 */
data class Limits(
    @Expose
    @SerializedName("freeReserve")
    val freeReserve: Long? = null,
    @Expose
    @SerializedName("freeRate")
    val freeRate: Long? = null,
    @Expose
    @SerializedName("packet")
    val packet: Long? = null
) : Parcelable {

    /**
     * Integer division rounds down and a missing value counts as 0, e.g. 150 seconds gives 2 and
     * null gives 0.
     */
    fun getFreeReserveLimitAsMinutes(): Long = (freeReserve ?: 0L) / 60

    fun getFreeRateLimitAsMinutes(): Long = (freeRate ?: 0L) / 60

    /**
     * Reads the three values in writeToParcel order; as? Long turns anything that is not a Long
     * into null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(freeReserve)
        parcel.writeValue(freeRate)
        parcel.writeValue(packet)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Limits> {
        override fun createFromParcel(parcel: Parcel) = Limits(parcel)
        override fun newArray(size: Int): Array<Limits?> = arrayOfNulls(size)
    }
}
