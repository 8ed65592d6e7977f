/*
 * Builds a rental button that defaults to the "rated_to_taken" action, the Main type and its title
 * string.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * Overridden values are forwarded unchanged to the sealed parent.
 */
data class RentalButtonRatedToTaken(
    override val action: String = "rated_to_taken",
    override val buttonType: ButtonType = ButtonType.Main,
    override val titleRes: Int = R.string.object_rental_state_rated_to_taken
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
