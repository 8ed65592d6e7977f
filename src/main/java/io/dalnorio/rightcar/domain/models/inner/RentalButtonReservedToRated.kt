/*
 * Builds a rental button that defaults to the "reserve_to_rated" action, the Main type and its
 * title string.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * As in RentalButtonReservedToRate, titleRes comes second, so named arguments avoid mixing up the
 * Int and ButtonType values.
 */
data class RentalButtonReservedToRated(
    override val action: String = "reserve_to_rated",
    override val titleRes: Int = R.string.object_rental_state_reserved_to_rated,
    override val buttonType: ButtonType = ButtonType.Main,
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
