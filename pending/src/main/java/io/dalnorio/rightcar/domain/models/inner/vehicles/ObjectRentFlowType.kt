/*
 * Represents rental flows as sealed Parcelable variants, each holding a name and the lowercase
 * vehicle types it accepts, which isVehicleTypeSupported checks against.
 */
package io.dalnorio.rightcar.domain.models.inner.vehicles

import android.os.Parcelable
import io.dalnorio.rightcar.constants.FlavorConstants
import kotlinx.parcelize.Parcelize
import java.util.Locale

sealed class ObjectRentFlowType(
    open val name: String,
    open val supportTypes: List<String>
) : Parcelable {

    /**
     * Lowercases with the English locale before matching, so "Scooter" matches KickSharing; a null
     * type never matches, and Undefined, with its empty list, matches nothing.
     */
    fun isVehicleTypeSupported(type: String?) =
        supportTypes.contains(type?.lowercase(Locale.ENGLISH))

    @Parcelize
    data class CarSharing(
        override val name: String = "CarSharing",
        override val supportTypes: List<String> = FlavorConstants.CAR_SHARING_ACTIVITY_VEHICLE_TYPES
    ) : ObjectRentFlowType(name, supportTypes)

    @Parcelize
    data class KickSharing(
        override val name: String = "KickSharing",
        override val supportTypes: List<String> = FlavorConstants.KICK_SHARING_ACTIVITY_VEHICLE_TYPES
    ) : ObjectRentFlowType(name, supportTypes)

    @Parcelize
    data class Undefined(
        override val name: String = ""
    ) : ObjectRentFlowType(name, listOf())

}
