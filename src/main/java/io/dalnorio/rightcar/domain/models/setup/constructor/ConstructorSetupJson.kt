/*
 * Holds the common setup and a map of per-vehicle-type setups parsed from JSON, and flattens both
 * into a Parcel: the common part first, then the map size, then each key followed by its setup.
 * createFromParcel reads that same sequence back into a LinkedHashMap, so entry order survives the
 * round trip. Any change to one side must be mirrored in the other.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.utils.db.mappers.ConstructorConverter

data class ConstructorSetupJson(
    @SerializedName("common") val systemSetup: SystemSetup,
    @SerializedName("vehicles") private val vehiclesSetup: Map<String, VehicleSetup>
) : Parcelable {

    /**
     * Recomputed on every access by passing this whole object to ConstructorConverter.
     */
    val currentSetupAsString: String
        get() = ConstructorConverter.constructorSetupToString(this)

    /**
     * Null for a type with no entry; the key must match exactly, including case.
     */
    fun getVehicleSetupByType(type: String): VehicleSetup? {
        return if (vehiclesSetup.containsKey(type)) vehiclesSetup[type]
        else null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        systemSetup.writeToParcel(dest, flags)

        dest.writeInt(vehiclesSetup.size)
        vehiclesSetup.forEach { (key, value) ->
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConstructorSetupJson> {
        override fun createFromParcel(parcel: Parcel): ConstructorSetupJson {
            val systemSetup = SystemSetup.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Sized from the count written first, so the loop reads exactly that many key/setup
            // pairs.
            val vehiclesSetup = LinkedHashMap<String, VehicleSetup>(size)
            repeat(size) {
                vehiclesSetup[parcel.readString()!!] = VehicleSetup.CREATOR.createFromParcel(parcel)
            }
            return ConstructorSetupJson(systemSetup, vehiclesSetup)
        }

        override fun newArray(size: Int): Array<ConstructorSetupJson?> = arrayOfNulls(size)
    }
}
