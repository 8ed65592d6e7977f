/*
 * Rental button with the "park_to_taken" action and the SecondaryRight type. Unlike the other
 * buttons, it needs CommandSharingData, which has no default and must be passed in.
 */
package io.dalnorio.rightcar.domain.models.inner

import androidx.annotation.StringRes
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData

data class RentalButtonParkToTaken(
    override val action: String = "park_to_taken",
    override val buttonType: ButtonType = ButtonType.SecondaryRight,

    @StringRes override val titleRes: Int = R.string.object_rental_state_park_to_taken,

    val commandSharingData: CommandSharingData,
) : RentalButtonDataSealed(action, buttonType, titleRes)
