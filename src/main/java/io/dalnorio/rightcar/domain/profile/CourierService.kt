/*
 * Carries one optional courier id that Gson fills only through the exposed field, and moves it
 * between Android components as a Parcelable whose parcel holds that single string, so
 * writeToParcel and the private parcel constructor must stay in step.
 */
package io.dalnorio.rightcar.domain.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The courier service of a profile; present only when the user works as a courier.
 */
data class CourierService(
    @Expose
    @SerializedName("courier_id")
    private val courierId: String? = null
) : Parcelable {

    fun getCourierId(): String? = courierId

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courierId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourierService> {
        override fun createFromParcel(parcel: Parcel) = CourierService(parcel)
        override fun newArray(size: Int): Array<CourierService?> = arrayOfNulls(size)
    }
}
