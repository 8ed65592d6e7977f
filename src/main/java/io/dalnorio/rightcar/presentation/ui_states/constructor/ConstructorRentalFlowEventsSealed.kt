package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.utils.StringInner

/**
 * One-shot events of the constructor rental flow screen.
 */
sealed class ConstructorRentalFlowEventsSealed {

    data class OpenMaterialDialogWithError(val data: StringInner) : ConstructorRentalFlowEventsSealed()
}
