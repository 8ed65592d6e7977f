/*
 * Rental button with the "rate_finish" action, which shares its Finish type and title with
 * RentalButtonParkToFinish, so only the action tells them apart.
 */
package io.dalnorio.rightcar.domain.models.inner

import androidx.annotation.StringRes
import io.dalnorio.rightcar.R

data class RentalButtonRateToFinish(
    override val action: String = "rate_finish",
    override val buttonType: ButtonType = ButtonType.Finish,

    @StringRes override val titleRes: Int = R.string.object_rental_state_finish,
) : RentalButtonDataSealed(action, buttonType, titleRes)
