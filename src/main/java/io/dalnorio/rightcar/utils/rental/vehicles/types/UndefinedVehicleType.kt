/*
 * Acts as the fallback vehicle type, with an empty name and 10 as its second constructor argument,
 * and returns a neutral value from every override. These values are the default marker, a
 * broken-image history icon, zero instructions, R.string.empty for all texts, and null for
 * instruction and tariff info.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.types

import android.content.Context

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs

data object UndefinedVehicleType : ObjectVehicleType(name = "", 10) {

    /**
     * All four inputs are ignored, so the marker is the same at every zoom and selection state.
     */
    override fun getMarkerDrawableRes(
        isSelected: Boolean,
        zoomMap: Float,
        subType: String?,
        batteryLevel: ObjectBatteryLevel?
    ): Int =
        R.drawable.ic_marker_default

    override fun getRentalHistoryVehicleDrawableRes(): Int = R.drawable.ic_broken_image_black_48dp

    /**
     * With a count of 0, a caller sizing an instruction list from this gets an empty one.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Int =
        0

    /**
     * The return type Nothing? means this override can only ever yield null.
     */
    override fun getInstructionResInfo(
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean
    ): Nothing? =
        null

    override fun getKickSharingPreFinishRentalStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraPreviewHelperStringRes(): Int = R.string.empty

    override fun getKickSharingFinishRentalCameraResultHelperStringRes(): Int = R.string.empty

    override fun getTariffWarningStringRes(): Int = R.string.empty

    /**
     * Narrowing to Nothing? compiles only because the base return type is nullable, so callers
     * going through ObjectVehicleType must handle null here.
     */
    override fun getTariffFullInfoBeforeReserve(tariffInfo: Tariffs, isSubscriptionActive: Boolean): Nothing? =
        null

    override fun getTariffFullInfoAfterReserve(
        isPacketType: Boolean,
        tariffInfo: Tariff,
        isSubscriptionActive: Boolean
    ): Nothing? =
        null

}
