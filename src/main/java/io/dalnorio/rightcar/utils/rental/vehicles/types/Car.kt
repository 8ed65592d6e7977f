/*
 * Describes the car rental type as a singleton. Its markers depend only on selection, its
 * kick-sharing texts are R.string.empty, it has no instruction screens, and its tariff content
 * comes from the car-sharing builders in TariffContentUtils. It is the only type here whose energy
 * value ObjectVehicleType derives from the fuel string instead of a battery percent.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.types

import android.content.Context

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffContentUtils
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionResInfo

/**
 * "car" is the key matched by getObjectVehicleType, and 1 is exposed as ordinal.
 */
object Car : ObjectVehicleType("car", 1) {
    /**
     * Car markers ignore zoom, subtype and battery, and there is no distance icon at low zoom.
     */
    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int = if (isSelected) R.drawable.ic_marker_car_selected else R.drawable.ic_marker_car

    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_vehicle_car

    /**
     * The three kick-sharing finish texts have no car variant, so each returns the shared
     * R.string.empty resource.
     */
    override fun getKickSharingPreFinishRentalStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int = R.string.empty

    override fun getTariffWarningStringRes(): Int =
        R.string.bottom_dialog_reserve_tariff_warning_content_car

    /**
     * Reports zero instruction screens, and getInstructionResInfo below returns null. Callers must
     * handle null because the base type declares that result nullable.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int = 0

    override fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): InstructionResInfo? = null

    /**
     * The car-sharing builders take no subscription flag, so isSubscriptionActive is not passed on
     * in either branch.
     */
    override fun getTariffFullInfoBeforeReserve(
        tariffInfo: Tariffs,
        isSubscriptionActive: Boolean
    ): TariffFullInfo = if (tariffInfo.isPacketType) {
        TariffContentUtils.BeforeReserve.generateFullTariffInfoForPacketCarSharing(tariffInfo)
    } else {
        TariffContentUtils.BeforeReserve.generateFullTariffInfoForMinutesCarSharing(tariffInfo)
    }

    override fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): TariffFullInfo = if (isPacketType) {
        TariffContentUtils.AfterReserve.generateFullTariffInfoForPacketCarSharing(tariffInfo)
    } else {
        TariffContentUtils.AfterReserve.generateFullTariffInfoForMinutesCarSharing(tariffInfo)
    }

    /**
     * Any Car counts as equal, which agrees with the fixed hashCode because the object has a
     * single instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Car) return false
        return true
    }

    override fun hashCode(): Int = -387722777

    override fun toString(): String = "Car"
}
