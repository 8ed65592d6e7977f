/*
 * Holds a vehicle type and its rental type names from JSON, and turns them into typed values on
 * each access. Parcelling writes the type string and then the string list, and the private
 * constructor reads them in that order.
 */
package io.dalnorio.rightcar.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType

/**
 * A vehicle type the profile may rent and the rental types offered for it.
 */
data class VehicleInfo(
    @Expose
    @SerializedName("type")
    val vehicleType: String?,
    @Expose
    @SerializedName("rental_flows")
    val rentalTypes: List<String>? = null
) : Parcelable {

    /**
     * Recomputed from the raw type string on each access.
     */
    val objectVehicleType: ObjectVehicleType
        get() = ObjectVehicleType.getObjectVehicleType(vehicleType)

    /**
     * The rental flows this vehicle type is offered in; unknown rental types give
     * UndefinedRentalFlow.
     */
    val rentalFlows: List<ObjectRentFlowType>
        get() = rentalTypes.orEmpty().map { ObjectRentFlowType.getObjectRentType(vehicleType, it) }

    /**
     * createStringArrayList gives null when writeStringList wrote a null list, so a missing list
     * stays null after the round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    /**
     * Writes in the order the private constructor reads: the type first, then the list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleType)
        parcel.writeStringList(rentalTypes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleInfo> {
        override fun createFromParcel(parcel: Parcel) = VehicleInfo(parcel)
        override fun newArray(size: Int): Array<VehicleInfo?> = arrayOfNulls(size)
    }
}
