/*
 * Describes the secondary-right button that moves a taken rental to parked.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData

/**
 * commandSharingData has no default, so every instance must supply it, and it is kept outside the
 * superclass call.
 */
data class RentalButtonTakenToPark(
    override val action: String = "taken_to_park",
    override val buttonType: ButtonType = ButtonType.SecondaryRight,
    override val titleRes: Int = R.string.object_rental_state_taken_to_park,
    val commandSharingData: CommandSharingData
    ) : RentalButtonDataSealed(action, buttonType, titleRes)
