/*
 * Holds the stations switch for the rental flow; emptySetup builds a new instance with stations
 * off.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

data class ConstructorSetupRentalFlow(
    val isStationsEnabled: Boolean
) {
    companion object {
        val emptySetup: ConstructorSetupRentalFlow get() = ConstructorSetupRentalFlow(false)
    }
}
