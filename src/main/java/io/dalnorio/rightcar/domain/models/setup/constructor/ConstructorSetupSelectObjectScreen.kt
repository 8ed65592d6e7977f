/*
 * Holds visibility flags, plus the insurance switch's starting state, for the object selection
 * screen that belongs to one vehicle type. emptySetup builds a new instance with every flag false
 * and a blank type.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

data class ConstructorSetupSelectObjectScreen(
    private val vehicleType: String,
    val isSubscriptionVisible: Boolean,
    val isPhotosAndCharacteristicsVisible: Boolean,
    val isRouteCardVisible: Boolean,
    val isTariffConstructorVisible: Boolean,
    val isTariffWarningVisible: Boolean,
    val isInsuranceVisible: Boolean,
    val isInsuranceSwitchStateDefaultActive: Boolean,
) {
    /**
     * Compares ignoring case, e.g. "ab" against "AB" is true. A blank stored type yields false for
     * any argument, so emptySetup matches nothing.
     */
    fun isVehicleTypeEquals(vehicleType: String): Boolean {
        return this.vehicleType.isNotBlank() && this.vehicleType.equals(vehicleType, true)
    }

    companion object {
        val emptySetup: ConstructorSetupSelectObjectScreen
            get() = ConstructorSetupSelectObjectScreen(
                vehicleType = "",
                isSubscriptionVisible = false,
                isPhotosAndCharacteristicsVisible = false,
                isRouteCardVisible = false,
                isTariffConstructorVisible = false,
                isTariffWarningVisible = false,
                isInsuranceVisible = false,
                isInsuranceSwitchStateDefaultActive = false
            )
    }
}
