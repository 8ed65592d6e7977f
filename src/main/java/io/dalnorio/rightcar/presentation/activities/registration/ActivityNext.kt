package io.dalnorio.rightcar.presentation.activities.registration

import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Where the user goes once the documents are sent: the main screen, the main screen and then the
 * card adding, or back to the screen that opened the registration.
 */
sealed class ActivityNext {

    data class Main(
        val nextObjectRentFlowType: ObjectRentFlowType,
        val isCourierEnabled: Boolean
    ) : ActivityNext()

    data class BankCards(
        val nextObjectRentFlowType: ObjectRentFlowType,
        val isCourierEnabled: Boolean
    ) : ActivityNext()

    class OnBackPress : ActivityNext()
}
