/*
 * Holds a rental's duration and total mileage, each as a formatted text plus an hhmmss text. The
 * nested value types use generated Parcelize code, while the outer class writes each nested value
 * with writeParcelable and reads it back with that type's class loader.
 */
package io.dalnorio.rightcar.domain.models.rentdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "rent" block of a rent summary: how long the rental took and how far it went.
 */
data class RentAdditions(
    @Expose
    @SerializedName("duration")
    val duration: RentValue? = null,
    @Expose
    @SerializedName("mileage")
    val mileage: RentMileage? = null
) : Parcelable {

    @Parcelize
    data class RentValue(
        @Expose
        @SerializedName("formatted")
        val formatted: String? = null,
        @Expose
        @SerializedName("hhmmss")
        val hhmmss: String? = null
    ) : Parcelable

    @Parcelize
    data class RentMileage(
        @Expose
        @SerializedName("total")
        val total: RentValue? = null
    ) : Parcelable

    /**
     * Reads duration then mileage, the order writeToParcel writes them; each class loader lets the
     * Parcel find the nested Parcelize type, and a value written as null reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(RentValue::class.java.classLoader),
        parcel.readParcelable(RentMileage::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(duration, flags)
        parcel.writeParcelable(mileage, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RentAdditions> {
        override fun createFromParcel(parcel: Parcel) = RentAdditions(parcel)
        override fun newArray(size: Int): Array<RentAdditions?> = arrayOfNulls(size)
    }
}
