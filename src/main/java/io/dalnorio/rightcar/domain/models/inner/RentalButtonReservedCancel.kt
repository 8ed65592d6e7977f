/*
 * Builds a rental button that defaults to the "reserve_cancel" action, the SecondaryLeft type and
 * the cancel title.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

/**
 * This is the only button here that defaults to the SecondaryLeft type.
 */
data class RentalButtonReservedCancel(
    override val action: String = "reserve_cancel",
    override val buttonType: ButtonType = ButtonType.SecondaryLeft,
    override val titleRes: Int = R.string.object_rental_state_reserved_cancel
) : RentalButtonDataSealed(
    action = action,
    buttonType = buttonType,
    titleRes = titleRes
)
