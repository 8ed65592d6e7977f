package io.dalnorio.rightcar.domain.entities.setup

/**
 * changeMainCard: the main card may be removed; wallet: the wallet is offered.
 */
data class SetupBilling(
    val changeMainCard: Boolean,
    val wallet: Boolean
)
