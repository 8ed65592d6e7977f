/*
 * Describes the finish-type button that ends a taken rental, carrying its action key and title
 * resource.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R

data class RentalButtonTakenToFinish(
    override val action: String = "taken_finish",
    override val buttonType: ButtonType = ButtonType.Finish,
    override val titleRes: Int = R.string.object_rental_state_finish
) : RentalButtonDataSealed(action, buttonType, titleRes)
