/*
 * Picks the scooter's map marker, rental-history icon, instruction data, finish-rental strings and
 * tariff descriptions as a singleton ObjectVehicleType whose name is "scooter" and whose second
 * constructor argument is 0. The marker choice goes by selection first, then map zoom, then the
 * mechanic subtype, then battery level. Instruction calls build a new InstructionsDataScooter on
 * each call and pass their arguments straight through. Tariff calls choose between the packet and
 * minutes generators in TariffContentUtils, in the BeforeReserve group before a reservation and
 * the AfterReserve group after it.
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
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionsDataScooter
import io.dalnorio.rightcar.utils.rental.vehicles.subtypes.ObjectVehicleSubType

data object Scooter : ObjectVehicleType(name = "scooter", 0) {

    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int {
        // The subtype is checked once here and used by both marker branches, so the same mechanic
        // test applies whether or not the marker is selected.
        val isMechanic = ObjectVehicleSubType.isSubtypeMechanic(subType)

        return when {
            // Selection wins over zoom: a selected scooter gets a selected icon even at low zoom,
            // and zoomMap is never read on this path.
            isSelected -> {
                when {
                    // The mechanic test comes before the battery tests, so a mechanic scooter
                    // shows the muscle icon whatever its battery level; a non-mechanic scooter
                    // with a null battery level falls through to the default marker.
                    isMechanic -> R.drawable.ic_marker_scooter_muscle_selected
                    batteryLevel == ObjectBatteryLevel.Full -> R.drawable.ic_marker_scooter_full_selected
                    batteryLevel == ObjectBatteryLevel.Middle -> R.drawable.ic_marker_scooter_middle_selected
                    batteryLevel == ObjectBatteryLevel.Low -> R.drawable.ic_marker_scooter_low_selected
                    else -> R.drawable.ic_marker_default
                }
            }
            // The threshold is inclusive: zoom 14.0 takes this detailed branch, while 13.9 falls
            // to the at-distance icon whatever the subtype or battery.
            zoomMap >= 14.0f -> {
                when {
                    isMechanic -> R.drawable.ic_marker_scooter_muscle
                    batteryLevel == ObjectBatteryLevel.Full -> R.drawable.ic_marker_scooter_full_selected
                    batteryLevel == ObjectBatteryLevel.Middle -> R.drawable.ic_marker_scooter_middle_selected
                    batteryLevel == ObjectBatteryLevel.Low -> R.drawable.ic_marker_scooter_low_selected
                    else -> R.drawable.ic_marker_default
                }
            }
            else -> R.drawable.ic_marker_scooter_at_distance
        }
    }

    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_vehicle_scooter

    /**
     * No InstructionsDataScooter instance is kept between calls, so this object holds no
     * instruction state.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int =
        InstructionsDataScooter().getCountOfInstructions(context, lockTypeEnum, isRentStartInstructions)

    override fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): InstructionResInfo? =
        InstructionsDataScooter().getInstructionResInfo(lockTypeEnum, isRentStartInstructions)

    override fun getKickSharingPreFinishRentalStringRes(): Int =
        R.string.bottom_dialog_kick_sharing_pre_rent_finish_description_scooter

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_preview_mode_text_description_scooter

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int =
        R.string.kick_sharing_rent_finish_camera_fragment_picture_result_mode_text_description_scooter

    override fun getTariffWarningStringRes(): Int =
        R.string.bottom_dialog_reserve_tariff_warning_content_scooter

    /**
     * Before a reservation, the Tariffs object itself reports whether it is a packet. Only the
     * minutes variant receives isSubscriptionActive.
     */
    override fun getTariffFullInfoBeforeReserve(
        tariffInfo: Tariffs,
        isSubscriptionActive: Boolean
    ): TariffFullInfo =
        if (tariffInfo.isPacketType()) {
            TariffContentUtils.BeforeReserve.generateFullTariffInfoForPacketKickSharing(tariffInfo)
        } else {
            TariffContentUtils.BeforeReserve.generateFullTariffInfoForMinutesKickSharing(
                tariffInfo,
                isSubscriptionActive
            )
        }

    /**
     * After a reservation, the caller supplies isPacketType, because a single Tariff is passed
     * rather than Tariffs.
     */
    override fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): TariffFullInfo =
        if (isPacketType) {
            TariffContentUtils.AfterReserve.generateFullTariffInfoForPacketKickSharing(tariffInfo)
        } else {
            TariffContentUtils.AfterReserve.generateFullTariffInfoForMinutesKickSharing(
                tariffInfo,
                isSubscriptionActive
            )
        }

}
