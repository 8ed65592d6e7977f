/*
 * Builds a rental button that defaults to the "rated_finish" action, the Finish button type and
 * the finish title.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * Unlike its Main-typed siblings, this button defaults to the Finish type.
 */
data class RentalButtonRatedToFinish(
    override val action: String = "rated_finish",
    override val buttonType: ButtonType = ButtonType.Finish,
    override val titleRes: Int = R.string.object_rental_state_finish
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
