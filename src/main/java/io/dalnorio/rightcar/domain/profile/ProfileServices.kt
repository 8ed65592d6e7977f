/*
 * Wraps an optional courier service and parcels it as a 0/1 presence flag, followed by the
 * courier's own data when present. CREATOR reads the flag and rebuilds the courier only when the
 * flag is nonzero.
 */
package io.dalnorio.rightcar.domain.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileServices(
    @Expose
    @SerializedName(value = "courier")
    private val courierService: CourierService? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val service = courierService
        if (service == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * True exactly when a courier entry was received; ProfileData returns null instead when this
     * whole object is missing.
     */
    fun isCourierEnabled(): Boolean = courierService != null

    /**
     * Null when no courier is set.
     */
    fun getCourierId() = courierService?.getCourierId()

    companion object {
        private const val NOT_EXIST = 0
        private const val EXIST = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileServices> {
            override fun createFromParcel(parcel: Parcel): ProfileServices {
                return ProfileServices(
                    parcel.readInt().takeIf { it != NOT_EXIST }?.let { CourierService.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<ProfileServices?> {
                return arrayOfNulls(size)
            }
        }
    }
}
