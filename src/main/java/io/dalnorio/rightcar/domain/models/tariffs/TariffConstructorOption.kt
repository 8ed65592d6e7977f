package io.dalnorio.rightcar.domain.models.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One choice of a constructor tariff: a rental time or a mileage, sent back as time_id or
 * mileage_id when the tariff is priced and reserved.
 */
data class TariffConstructorOption(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TariffConstructorOption> {
        override fun createFromParcel(parcel: Parcel) = TariffConstructorOption(parcel)
        override fun newArray(size: Int): Array<TariffConstructorOption?> = arrayOfNulls(size)
    }
}
