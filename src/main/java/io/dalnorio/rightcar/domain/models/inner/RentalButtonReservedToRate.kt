/*
 * Builds a rental button that defaults to the "reserve_to_rate" action, the Main type and its
 * title string.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * Here titleRes is declared before buttonType, so positional callers must pass the title second.
 */
data class RentalButtonReservedToRate(
    override val action: String = "reserve_to_rate",
    override val titleRes: Int = R.string.object_rental_state_reserved_to_rate,
    override val buttonType: ButtonType = ButtonType.Main,
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
