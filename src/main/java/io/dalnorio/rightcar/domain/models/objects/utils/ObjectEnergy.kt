/*
 * Holds an object's charge or fuel percent text and its ready-made display text, and parcels both
 * by hand as two nullable strings.
 */
package io.dalnorio.rightcar.domain.models.objects.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Charge or fuel of an object: percent as the server gives it (e.g. "75%") and a ready text.
 */
data class ObjectEnergy(
    @Expose
    @SerializedName("percent")
    val percent: String? = null,
    @Expose
    @SerializedName("pretty")
    val pretty: String? = null
) : Parcelable {

    /**
     * Reads percent then pretty, the order writeToParcel writes them; changing one side without
     * the other swaps the two fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(percent)
        parcel.writeString(pretty)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ObjectEnergy> {
        override fun createFromParcel(parcel: Parcel) = ObjectEnergy(parcel)
        override fun newArray(size: Int): Array<ObjectEnergy?> = arrayOfNulls(size)
    }
}
