/*
 * Describes the bicycle rental type as a singleton. It supplies the map marker, history icon and
 * kick-sharing dialog and camera string resources, passes instruction screens to
 * InstructionsDataBicycle, and passes tariff sheet content to the kick-sharing builders in
 * TariffContentUtils. The marker depends on selection, map zoom, whether the subtype is mechanical
 * and the battery band, so callers pass the current zoom and battery level on each redraw.
 * Equality and hashing are by type, so every Bicycle reference compares equal.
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
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionsDataBicycle
import io.dalnorio.rightcar.utils.rental.vehicles.subtypes.ObjectVehicleSubType

/**
 * "bicycle" is the key that getObjectVehicleType compares against lowercased input, and 2 is the
 * value exposed as ordinal.
 */
object Bicycle : ObjectVehicleType("bicycle", 2) {
    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int {
        // Mechanical subtypes have no battery, so they take the muscle icons and never reach the
        // battery-band checks.
        val subtypeMechanic = ObjectVehicleSubType.isSubtypeMechanic(subType)
        return if (isSelected) {
            if (subtypeMechanic) {
                R.drawable.ic_marker_bicycle_muscle_selected
            } else {
                // An electric bike picks an icon by battery band, and a null or any other band
                // falls back to ic_marker_default. For example, selected with an electric subtype
                // and a null batteryLevel gives the default marker.
                when {
                    batteryLevel == ObjectBatteryLevel.Full -> R.drawable.ic_marker_bicycle_full_selected
                    batteryLevel == ObjectBatteryLevel.Middle -> R.drawable.ic_marker_bicycle_middle_selected
                    batteryLevel == ObjectBatteryLevel.Low -> R.drawable.ic_marker_bicycle_low_selected
                    else -> R.drawable.ic_marker_default
                }
            }
        } else {
            // Below zoom 14, an unselected bicycle always gets the single distance icon, whatever
            // its subtype or battery; at exactly 14f the detailed branch is used.
            if (zoomMap >= 14f) {
                if (subtypeMechanic) {
                    R.drawable.ic_marker_bicycle_muscle
                } else {
                    when {
                        batteryLevel == ObjectBatteryLevel.Full -> R.drawable.ic_marker_bicycle_full_selected
                        batteryLevel == ObjectBatteryLevel.Middle -> R.drawable.ic_marker_bicycle_middle_selected
                        batteryLevel == ObjectBatteryLevel.Low -> R.drawable.ic_marker_bicycle_low_selected
                        else -> R.drawable.ic_marker_default
                    }
                }
            } else {
                R.drawable.ic_marker_bicycle_at_distance
            }
        }
    }

    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_vehicle_bicycle

    override fun getKickSharingPreFinishRentalStringRes(): Int =
        R.string.bottom_dialog_kick_sharing_pre_rent_finish_description_bicycle

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_preview_mode_text_description_bicycle

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_picture_result_mode_text_description_bicycle

    override fun getTariffWarningStringRes(): Int =
        R.string.bottom_dialog_reserve_tariff_warning_content_bicycle

    /**
     * Creates a fresh InstructionsDataBicycle on each call and forwards the arguments unchanged.
     * getInstructionResInfo below does the same, so the count and the resources for a lock type
     * come from the same class.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int = InstructionsDataBicycle().getCountOfInstructions(
        context,
        lockTypeEnum,
        isRentStartInstructions
    )

    override fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): InstructionResInfo = InstructionsDataBicycle().getInstructionResInfo(
        lockTypeEnum,
        isRentStartInstructions
    )

    /**
     * Packet and per-minute tariffs use different builders, chosen by tariffInfo.isPacketType.
     * Only the per-minute builder receives isSubscriptionActive, so the flag has no effect for
     * packet tariffs.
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
     * After reserve, only a single Tariff is available, so the packet flag is supplied by the
     * caller instead of being read from a Tariffs object.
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
     * Any Bicycle counts as equal, and as an object there is only one instance. This matches
     * reference equality and agrees with the fixed hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bicycle) return false
        return true
    }

    override fun hashCode(): Int = 628109714

    override fun toString(): String = "Bicycle"
}
