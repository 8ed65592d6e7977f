package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.domain.models.InsuranceInfo

/**
 * Opens the insurance of the current rental.
 */
data class HelperButtonInsurance(
    private val tag: String = "insurance",
    val insuranceInfo: InsuranceInfo,
) : HelperButtonDataSealed()
