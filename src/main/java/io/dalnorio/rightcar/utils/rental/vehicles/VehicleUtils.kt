/*
 * Gathers vehicle helpers for the rental flow: it matches a raw type string against the
 * kick-sharing and car-sharing type lists, and hands tariff and energy work to the
 * ObjectVehicleType that an ObjectInfo reports.
 */
package io.dalnorio.rightcar.utils.rental.vehicles

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.rental.RentalFlowConstants
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType
import java.util.Locale

object VehicleUtils {
    /**
     * The type is lowercased with a fixed English locale so that matching does not change with the
     * device locale; a null type is passed on to contains as null.
     */
    fun isCurrentTypeKickSharing(type: String?) =
        RentalFlowConstants.KICK_SHARING_ACTIVITY_VEHICLE_TYPES.contains(type?.lowercase(Locale.ENGLISH))

    fun isCurrentTypeCarSharing(type: String?) =
        RentalFlowConstants.CAR_SHARING_ACTIVITY_VEHICLE_TYPES.contains(type?.lowercase(Locale.ENGLISH))

    fun generateTariffFullInfoAfterReserveForShow(
        objectInfo: ObjectInfo,
        isSubscriptionActive: Boolean
    ): TariffFullInfo? {
        // Without rental tariff info there is nothing to show after reserving, so the result is
        // null before the vehicle type is asked.
        val tariffRentalInfo = objectInfo.tariffRentalInfo ?: return null
        return objectInfo.getObjectVehicleType().getTariffFullInfoAfterReserve(
            objectInfo.isRentalPacketType(),
            tariffRentalInfo,
            isSubscriptionActive
        )
    }

    fun generateTariffFullInfoBeforeReserveForShow(
        objectInfo: ObjectInfo,
        selectedTariffInfo: Tariffs,
        isSubscriptionActive: Boolean,
    ): TariffFullInfo? {
        return objectInfo.getObjectVehicleType().getTariffFullInfoBeforeReserve(
            selectedTariffInfo,
            isSubscriptionActive
        )
    }

    fun getUniversalEnergyValue(
        type: String?,
        subType: String?,
        fuel: String,
        batteryPercentValue: Int?,
    ): Int =
        ObjectVehicleType.getUniversalEnergyValue(type, subType, fuel, batteryPercentValue)
}
