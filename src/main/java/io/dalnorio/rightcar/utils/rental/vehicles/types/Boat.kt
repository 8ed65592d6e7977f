/*
 * Describes the boat rental type as a singleton. It returns boat marker and history icons and the
 * boat wording for the kick-sharing pre-finish and camera helper strings. It passes instruction
 * screens to InstructionsDataBoat and tariff sheet content to the kick-sharing builders in
 * TariffContentUtils. Unlike Bicycle, the marker reads only selection and zoom.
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
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionsDataBoat

/**
 * "boat" is the key matched by getObjectVehicleType, and 3 is exposed as ordinal.
 */
object Boat : ObjectVehicleType("boat", 3) {
    /**
     * Only isSelected and zoomMap affect the result. For example, selected gives muscle_selected,
     * unselected at zoom 15 gives muscle, and unselected at zoom 10 gives at_distance.
     */
    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int = if (isSelected) {
        R.drawable.ic_marker_boat_muscle_selected
    } else {
        // Uses the same zoom threshold as Bicycle: at 14f or more the full icon is shown, and
        // below that the distance icon.
        if (zoomMap >= 14f) {
            R.drawable.ic_marker_boat_muscle
        } else {
            R.drawable.ic_marker_boat_at_distance
        }
    }

    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_vehicle_boat

    override fun getKickSharingPreFinishRentalStringRes(): Int =
        R.string.bottom_dialog_kick_sharing_pre_rent_finish_description_boat

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_preview_mode_text_description_boat

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_picture_result_mode_text_description_boat

    override fun getTariffWarningStringRes(): Int =
        R.string.bottom_dialog_reserve_tariff_warning_content_boat

    /**
     * Forwards to a fresh InstructionsDataBoat, as getInstructionResInfo below also does, so both
     * answers come from the same class.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int = InstructionsDataBoat().getCountOfInstructions(
        context,
        lockTypeEnum,
        isRentStartInstructions
    )

    override fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): InstructionResInfo = InstructionsDataBoat().getInstructionResInfo(
        lockTypeEnum,
        isRentStartInstructions
    )

    /**
     * Boats reuse the kick-sharing tariff builders, chosen by isPacketType. The subscription flag
     * reaches only the per-minute builder.
     */
    override fun getTariffFullInfoBeforeReserve(
        tariffInfo: Tariffs,
        isSubscriptionActive: Boolean
    ): TariffFullInfo = if (tariffInfo.isPacketType) {
        TariffContentUtils.BeforeReserve.generateFullTariffInfoForPacketKickSharing(tariffInfo)
    } else {
        TariffContentUtils.BeforeReserve.generateFullTariffInfoForMinutesKickSharing(
            tariffInfo,
            isSubscriptionActive
        )
    }

    /**
     * The packet flag comes from the caller because a single Tariff carries no isPacketType here.
     */
    override fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): TariffFullInfo = if (isPacketType) {
        TariffContentUtils.AfterReserve.generateFullTariffInfoForPacketKickSharing(tariffInfo)
    } else {
        TariffContentUtils.AfterReserve.generateFullTariffInfoForMinutesKickSharing(
            tariffInfo,
            isSubscriptionActive
        )
    }

    /**
     * Any Boat counts as equal, which agrees with the fixed hashCode because the object has a
     * single instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Boat) return false
        return true
    }

    override fun hashCode(): Int = 865479053

    override fun toString(): String = "Boat"
}
