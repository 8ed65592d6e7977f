/*
 * Rental button with the "park_finish" action, the Finish type and the finish title, all of which
 * are defaults that callers can override.
 */
package io.dalnorio.rightcar.domain.models.inner

import androidx.annotation.StringRes
import io.dalnorio.rightcar.R

data class RentalButtonParkToFinish(
    override val action: String = "park_finish",
    override val buttonType: ButtonType = ButtonType.Finish,

    @StringRes override val titleRes: Int = R.string.object_rental_state_finish,
) : RentalButtonDataSealed(action, buttonType, titleRes)
