/*
 * Describes the room rental type as a singleton that supplies only map markers and a generic
 * history icon. Every text resource is R.string.empty, the instruction count is 0, and both tariff
 * methods return null, so callers must handle null content and empty instructions for rooms.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.types

import android.content.Context

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionResInfo

/**
 * "room" is the key matched by getObjectVehicleType, and 4 is exposed as ordinal.
 */
object Room : ObjectVehicleType("room", 4) {
    /**
     * The marker depends only on selection; zoom, subtype and battery level are ignored.
     */
    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int = if (isSelected) R.drawable.ic_marker_room_muscle_selected
        else R.drawable.ic_marker_room_muscle

    /**
     * Reuses a generic broken-image drawable instead of a room-specific history icon.
     */
    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_broken_image_black_48dp

    override fun getKickSharingPreFinishRentalStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int = R.string.empty

    override fun getTariffWarningStringRes(): Int = R.string.empty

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
     * Both tariff methods return null, the only shown type to do so. Code that expects non-null
     * TariffFullInfo needs a null check for rooms.
     */
    override fun getTariffFullInfoBeforeReserve(
        tariffInfo: Tariffs,
        isSubscriptionActive: Boolean
    ): TariffFullInfo? = null

    override fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): TariffFullInfo? = null

    /**
     * Any Room counts as equal, which agrees with the fixed hashCode because the object has a
     * single instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Room) return false
        return true
    }

    override fun hashCode(): Int = 865956136

    override fun toString(): String = "Room"
}
