/*
 * Builds a rental button that defaults to the "rate_to_rated" action, the Main button type and its
 * title string.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * Each property overrides the parent's and is also passed to its constructor.
 */
data class RentalButtonRateToRated(
    override val action: String = "rate_to_rated",
    override val buttonType: ButtonType = ButtonType.Main,
    override val titleRes: Int = R.string.object_rental_state_rate_to_rated
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
