/*
 * Holds a running rental's tariff prices, full text and benefit list, and parcels them by hand.
 * The nullable nested TariffData is written behind an int marker so the reader knows whether its
 * fields follow.
 */
package io.dalnorio.rightcar.domain.models.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The tariff of a running rental: its prices, its full text and its short benefits.
 * tariffData is readable both as a property and through getTariffData().
 */
data class Tariff(
    @Expose
    @SerializedName("data")
    @get:JvmName("tariffDataValue")
    val tariffData: TariffData? = null,
    @Expose
    @SerializedName("content")
    val tariffContent: String? = null,
    @Expose
    @SerializedName("benefits")
    val tariffBenefits: List<String>? = null
) : Parcelable {

    /**
     * Explicit getter beside the property; the property's JVM getter is renamed to tariffDataValue
     * so the two do not clash.
     */
    fun getTariffData(): TariffData? = tariffData

    /**
     * Reads the 0/1 marker first and only then the TariffData fields, matching writeToParcel; a
     * null benefits list reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TariffData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tariffData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tariffData.writeToParcel(parcel, flags)
        }
        parcel.writeString(tariffContent)
        parcel.writeStringList(tariffBenefits)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tariff> {
        override fun createFromParcel(parcel: Parcel) = Tariff(parcel)
        override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
    }
}
