/*
 * Builds a rental button that defaults to the "rate_to_taken" action, the Main type and its title
 * string.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * Any default can be replaced per instance, and equality compares all three values.
 */
data class RentalButtonRateToTaken(
    override val action: String = "rate_to_taken",
    override val buttonType: ButtonType = ButtonType.Main,
    override val titleRes: Int = R.string.object_rental_state_rate_to_taken
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
