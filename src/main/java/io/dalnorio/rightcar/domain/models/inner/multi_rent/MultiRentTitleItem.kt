package io.dalnorio.rightcar.domain.models.inner.multi_rent

/**
 * A tab over the cards of rented objects, or the "add more" tab when isItAddMoreRent is true.
 */
data class MultiRentTitleItem(
    val title: String = "",
    val objectId: Long = 0L,
    val isSelected: Boolean = false,
    val isActiveRental: Boolean = false,
    val isItAddMoreRent: Boolean = false
)
