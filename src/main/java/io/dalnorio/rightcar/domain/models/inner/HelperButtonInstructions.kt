package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * Opens the instructions for a rented object; once the rental runs (isRented), they include how to
 * finish it.
 */
data class HelperButtonInstructions(
    private val tag: String = "instructions",
    private val instructions: ObjectInfo,
    private val isRented: Boolean,
) : HelperButtonDataSealed() {

    val objectInfo: ObjectInfo
        get() = instructions

    val isRentFinishShow: Boolean
        get() = isRented

    val drawableRes: Int
        get() = R.drawable.ic_helper_instructions

    val titleRes: Int
        get() = R.string.object_info_rented_state_rental_helper_how_to_ride_label
}
