package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.domain.models.InsuranceInfo

/**
 * The insurance offered with the reserve and whether the user has it switched on.
 */
data class InsuranceInfoUI(
    val isSwitchActive: Boolean,
    val insuranceInfo: InsuranceInfo,
) {
    /**
     * The insurance id sent with the reserve; null while the switch is off.
     */
    @get:JvmName("insuranceIdIfActiveProperty")
    val insuranceIdIfActive: String?
        get() = if (isSwitchActive) insuranceInfo.id else null

    fun getInsuranceIdIfActive(): String? = insuranceIdIfActive
}
