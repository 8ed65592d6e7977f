/*
 * Defines the closed set of rentable types as a sealed class whose singleton subclasses each
 * supply marker icons, dialog strings, instruction data and tariff sheet content. The companion
 * turns a raw type string into one of those singletons and computes one energy number per type.
 * Callers therefore resolve the type with getObjectVehicleType first and then call the per-type
 * methods on the result. Blank or unknown strings map to UndefinedVehicleType instead of failing.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.types

import android.content.Context

import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionResInfo
import io.dalnorio.rightcar.utils.rental.vehicles.subtypes.ObjectVehicleSubType

import java.util.Locale

/**
 * name is compared against the lowercased input in getObjectVehicleType, so a subtype's name must
 * itself be lowercase to ever match. ordinal is a separate integer that each subtype passes in.
 */
sealed class ObjectVehicleType(
    val name: String,
    val ordinal: Int
) {
    companion object {
        fun getObjectVehicleType(type: String?): ObjectVehicleType =
            if (type.isNullOrBlank()) UndefinedVehicleType else {
                // Lowercasing with Locale.ENGLISH keeps matching independent of the device locale.
                // For example, "BOAT" becomes "boat" and maps to Boat, while an unmatched value
                // such as "truck" yields UndefinedVehicleType.
                when (type.lowercase(Locale.ENGLISH)) {
                    Scooter.name -> Scooter
                    Car.name -> Car
                    Bicycle.name -> Bicycle
                    Boat.name -> Boat
                    Room.name -> Room
                    else -> UndefinedVehicleType
                }
            }

        /**
         * Resolves type first and then runs the private per-type calculation, so a null, blank or
         * unknown type always gives 0.
         */
        fun getUniversalEnergyValue(
            type: String?,
            subType: String?,
            fuel: String,
            batteryPercentValue: Int?
        ): Int = getObjectVehicleType(type).getUniversalEnergyValue(
            type, subType, fuel, batteryPercentValue
        )
    }

    /**
     * Returns the battery percent for Bicycle, Boat, Scooter and Room. A mechanical subtype
     * reports 0, and a null percent also becomes 0. Because the class is sealed, this when needs
     * no else branch, and adding a subtype requires a new branch here.
     */
    private fun getUniversalEnergyValue(
        type: String?,
        subType: String?,
        fuel: String,
        batteryPercentValue: Int?
    ): Int =
        when (this) {
            is Bicycle -> {
                if (ObjectVehicleSubType.isSubtypeMechanic(subType)) 0 else batteryPercentValue ?: 0
            }
            is Boat -> {
                if (ObjectVehicleSubType.isSubtypeMechanic(subType)) 0 else batteryPercentValue ?: 0
            }
            is Car -> {
                // For a car, the energy value is the first decimal number in fuel, times 1000 and
                // truncated. For example, "45,5 l" becomes "45.5" and then 45500, and "7" gives
                // 7000. Blank or digit-free text gives 0.
                val realDataValue: Int = if (fuel.isBlank()) 0 else {
                    ("[0-9]*[.,]?[0-9]+".toRegex().find(fuel)?.value?.replace(',', '.')?.toDoubleOrNull()
                        ?: 0.0).times(1000).toInt()
                }
                realDataValue
            }
            is Scooter -> {
                if (ObjectVehicleSubType.isSubtypeMechanic(subType)) 0 else batteryPercentValue ?: 0
            }
            is Room -> {
                if (ObjectVehicleSubType.isSubtypeMechanic(subType)) 0 else batteryPercentValue ?: 0
            }
            is UndefinedVehicleType -> 0
        }

    abstract fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int

    abstract fun getRentalHistoryVehicleDrawableRes(): Int

    abstract fun getKickSharingPreFinishRentalStringRes(): Int

    abstract fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int

    abstract fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int

    abstract fun getTariffWarningStringRes(): Int

    /**
     *
     * Функции для экранов инструкций: количество инструкций
     * и ресурсы для их отображения
     *
     * **/

    abstract fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int

    /**
     * The result is nullable so that types without instructions, such as Car and Room, can return
     * null.
     */
    abstract fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): InstructionResInfo?

    /**
     *
     * Генерация контента для нижней шторки с описанием тарифа и прочей информацией
     * об аренде средства определенного типа (самоката, велосипеда и прочего)
     *
     * **/

    abstract fun getTariffFullInfoBeforeReserve(
        tariffInfo: Tariffs,
        isSubscriptionActive: Boolean
    ): TariffFullInfo?

    abstract fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): TariffFullInfo?
}
