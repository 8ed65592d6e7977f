/*
 * Describes the booking-instructions helper button, which carries a rent-finish visibility flag
 * and returns a fixed icon and title resource from getters.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

data class HelperButtonBookingInstructions(
    private val tag: String = "instructions_booking",
    val isRentFinishShow: Boolean = false,
) : HelperButtonDataSealed() {

    val drawableRes: Int
        get() = R.drawable.ic_helper_instructions

    val titleRes: Int
        get() = R.string.object_info_rented_state_rental_helper_how_to_ride_label
}
