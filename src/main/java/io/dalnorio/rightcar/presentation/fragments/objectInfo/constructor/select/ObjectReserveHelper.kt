/*
 * Decides whether a reservation attempt first shows a tariff warning dialog or starts at once. A
 * single flag, set only from outside, suppresses the warning once it has been shown;
 * handleReserveTry never changes it.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

internal class ObjectReserveHelper {

    private var isSelectedTariffWarningAlreadyShows = false

    fun setTariffWarningAlreadyShows(isShows: Boolean) {
        isSelectedTariffWarningAlreadyShows = isShows
    }

    fun handleReserveTry(
        objectInfo: ObjectInfo?,
        tariffWarningText: String?,
        isTariffWarningEnabledBySetup: Boolean,
        onReserveShowTariffWarningCallback: (DialogSimpleModel) -> Unit,
        onReserveStartCallback: () -> Unit
    ) {
        // With no object info, neither callback runs.
        objectInfo ?: return
        // The warning needs all three conditions. For example, text present, flag false and setup
        // enabled gives the dialog. A blank text, a set flag or a disabled setup goes straight to
        // reserving.
        if (!tariffWarningText.isNullOrBlank() && !isSelectedTariffWarningAlreadyShows && isTariffWarningEnabledBySetup) {
            onReserveShowTariffWarningCallback(
                DialogSimpleModel(
                    contentString = tariffWarningText,
                    titleStringRes = objectInfo.getObjectVehicleType().getTariffWarningStringRes(),
                    buttonTextStringRes = R.string.bottom_dialog_reserve_tariff_warning_action
                )
            )
        } else {
            onReserveStartCallback()
        }
    }

}
