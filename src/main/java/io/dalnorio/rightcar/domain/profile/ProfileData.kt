/*
 * Holds a Gson-annotated profile payload and passes it between Android components as a Parcelable.
 * writeToParcel writes five nullable parts in a fixed order: profile, region, vehicles, services,
 * levels. Each part is a 0/1 presence flag followed by its data, and lists are prefixed by their
 * size. CREATOR reads them back in the same order, so the two must change together. Accessors
 * filter vehicles by supported type and delegate courier details to ProfileServices.
 */
package io.dalnorio.rightcar.domain.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.utils.rental.RentalFlowConstants

data class ProfileData(
    @Expose
    @SerializedName(value = "profile")
    var profile: Profile? = null,

    @Expose
    @SerializedName(value = "region")
    var region: Region? = null,

    @Expose
    @SerializedName(value = "vehicles")
    private val vehicles: List<VehicleInfo>? = null,

    @Expose
    @SerializedName(value = "services")
    val services: ProfileServices? = null,

    @Expose
    @SerializedName(value = "levels")
    private val levels: List<RegistrationLevelData>? = null
) : Message(), Parcelable {

    /**
     * A null part writes only NOT_EXIST; e.g. a null profile with a region writes 0, then 1 and
     * the region's own data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val prof = profile
        if (prof == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            prof.writeToParcel(parcel, flags)
        }

        val reg = region
        if (reg == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            reg.writeToParcel(parcel, flags)
        }

        // A list is written as flag, count, then each element in list order, so two vehicles give
        // 1, 2, vehicle0, vehicle1; the reader needs the count to know how many elements to
        // consume.
        val vehicles = this.vehicles
        if (vehicles == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            parcel.writeInt(vehicles.size)
            vehicles.map { it.writeToParcel(parcel, flags) }
        }

        val services = this.services
        if (services == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            services.writeToParcel(parcel, flags)
        }

        val levels = this.levels
        if (levels == null) {
            parcel.writeInt(NOT_EXIST)
        } else {
            parcel.writeInt(EXIST)
            parcel.writeInt(levels.size)
            levels.map { it.writeToParcel(parcel, flags) }
        }
    }

    /**
     * Recomputed on each read, keeping only vehicles whose vehicleType is in
     * RentalFlowConstants.supportedTypes: null when no vehicles were received, empty when none
     * match.
     */
    val supportedVehicles: List<VehicleInfo>?
        get() = vehicles?.filter { it.vehicleType in RentalFlowConstants.supportedTypes }

    override fun describeContents() = 0

    val registrationLevels: List<RegistrationLevelData>?
        get() = levels

    /**
     * Three-valued: null when there is no services block, otherwise whether a courier entry
     * exists.
     */
    fun isCourierServiceEnabled(): Boolean? {
        return services?.isCourierEnabled()
    }

    /**
     * Falls back to an empty string when services or the courier id is absent.
     */
    fun getCourierID(): String {
        return services?.getCourierId() ?: ""
    }

    companion object {
        /**
         * The reader treats any flag other than 0 as present.
         */
        private const val NOT_EXIST = 0
        private const val EXIST = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileData> {
            override fun createFromParcel(parcel: Parcel): ProfileData {
                // Arguments are evaluated left to right, so each readInt takes the flag of the
                // next part in the order writeToParcel wrote it; reordering either side misaligns
                // the stream.
                return ProfileData(
                    parcel.readInt().takeIf { it != NOT_EXIST }?.let { Profile.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != NOT_EXIST }?.let { Region.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != NOT_EXIST }?.run {
                        ArrayList<VehicleInfo>().apply {
                            // A flag of 1 with a count of 0 gives an empty list, not null.
                            repeat(parcel.readInt()) {
                                add(VehicleInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != NOT_EXIST }?.let { ProfileServices.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != NOT_EXIST }?.run {
                        ArrayList<RegistrationLevelData>().apply {
                            repeat(parcel.readInt()) {
                                add(RegistrationLevelData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ProfileData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
