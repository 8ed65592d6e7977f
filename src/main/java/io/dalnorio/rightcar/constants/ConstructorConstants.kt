/*
 * Fixes CarSharing as the rental flow the app uses.
 */
package io.dalnorio.rightcar.constants

import io.dalnorio.rightcar.utils.rental.flows.CarSharing

object ConstructorConstants {
    val currentRentalFlow = CarSharing
}
