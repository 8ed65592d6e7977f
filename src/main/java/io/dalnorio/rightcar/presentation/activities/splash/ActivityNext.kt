package io.dalnorio.rightcar.presentation.activities.splash

import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * The screen the splash opens once the start data is loaded.
 */
sealed class ActivityNext {

    data object Login : ActivityNext()

    data object Registration : ActivityNext()

    data object HowToUse : ActivityNext()

    data class Main(
        val nextObjectRentFlowType: ObjectRentFlowType,
        val isCourierEnabled: Boolean
    ) : ActivityNext()
}
