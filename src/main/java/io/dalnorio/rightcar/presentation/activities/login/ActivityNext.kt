package io.dalnorio.rightcar.presentation.activities.login

import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * The screen opened once the user is signed in.
 */
sealed class ActivityNext {

    data object Registration : ActivityNext()

    data class Main(
        val nextObjectRentFlowType: ObjectRentFlowType,
        val isCourierEnabled: Boolean
    ) : ActivityNext()
}
