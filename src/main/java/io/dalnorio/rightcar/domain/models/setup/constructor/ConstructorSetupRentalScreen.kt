/*
 * Holds visibility and skip flags for the rental screen that belongs to one vehicle type.
 * emptySetup returns a new all-false instance with a blank type on each access.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

data class ConstructorSetupRentalScreen(
    private val vehicleType: String,
    val isSubscriptionVisible: Boolean,
    val isRouteCardVisible: Boolean,
    val isInstructionsVisible: Boolean,
    val isInsuranceVisible: Boolean,
    val isRentalRateSkip: Boolean,
    val isRentalRatedSkip: Boolean
) {
    /**
     * Compares ignoring case, e.g. "ab" matches "AB". A blank stored type never matches, as in
     * emptySetup.
     */
    fun isVehicleTypeEquals(vehicleType: String): Boolean {
        return this.vehicleType.isNotBlank() && this.vehicleType.equals(vehicleType, true)
    }

    companion object {
        val emptySetup: ConstructorSetupRentalScreen
            get() = ConstructorSetupRentalScreen(
                vehicleType = "",
                isSubscriptionVisible = false,
                isRouteCardVisible = false,
                isInstructionsVisible = false,
                isInsuranceVisible = false,
                isRentalRateSkip = false,
                isRentalRatedSkip = false
            )
    }
}
