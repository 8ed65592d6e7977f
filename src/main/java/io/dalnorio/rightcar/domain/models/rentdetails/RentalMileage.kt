/*
 * Holds the current rental mileage and its limit as server strings with their unit, and exposes
 * both numbers as nullable floats. The properties and the getter functions return the same values;
 * the JvmName annotations give the functions JVM names that do not clash with the property
 * getters.
 */
package io.dalnorio.rightcar.domain.models.rentdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Mileage of the current rental: the value driven so far and the limit, both in unit.
 */
data class RentalMileage(
    @Expose
    @SerializedName("value")
    val value: String? = null,
    @Expose
    @SerializedName("limit")
    val limit: String? = null,
    @Expose
    @SerializedName("unit")
    val unit: String? = null
) : Parcelable {

    /**
     * Null when value is missing or not a plain number, e.g. "12.5" gives 12.5f and "12 km" gives
     * null.
     */
    val mileageCurrentValueAsFloat: Float?
        get() = value?.toFloatOrNull()

    val mileageLimitAsFloat: Float?
        get() = limit?.toFloatOrNull()

    // Getter forms, as ObjectInfo reads them.
    @JvmName("mileageCurrentValueAsFloatOrNull")
    fun getMileageCurrentValueAsFloat(): Float? = mileageCurrentValueAsFloat

    @JvmName("mileageLimitAsFloatOrNull")
    fun getMileageLimitAsFloat(): Float? = mileageLimitAsFloat

    @JvmName("unitOrNull")
    fun getUnit(): String? = unit

    /**
     * Reads value, limit, unit in the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(limit)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RentalMileage> {
        override fun createFromParcel(parcel: Parcel) = RentalMileage(parcel)
        override fun newArray(size: Int): Array<RentalMileage?> = arrayOfNulls(size)
    }
}
