/*
 * Describes the main-type button that moves a rental from reserved to taken, with its action key
 * and title.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

data class RentalButtonReservedToTaken(
    override val action: String = "reserve_to_taken",
    override val titleRes: Int = R.string.object_rental_state_reserved_to_taken,
    override val buttonType: ButtonType = ButtonType.Main
) : RentalButtonDataSealed(action, buttonType, titleRes)
