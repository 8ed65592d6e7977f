/*
 * CarSharing rental flow. It accepts only car vehicles on the sharing rental type. It keeps its
 * model filter in MapButtonsStateRepository, reading the latest stored names or ids and writing or
 * clearing both together.
 */
package io.dalnorio.rightcar.utils.rental.flows

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import kotlinx.coroutines.flow.first

data object CarSharing : ObjectRentFlowType("CarSharing") {
    val nameLowercase: String = "carsharing"

    /**
     * Blank inputs give false, and both checks ignore case. So ("Car", "SHARING") passes, while
     * ("car", "carsharing") fails because nameLowercase is not used here.
     */
    override fun isModelSupported(vehicleType: String, rentalType: String): Boolean {
        if (vehicleType.isBlank() || rentalType.isBlank()) {
            return false
        }

        val isRentSupported = rentalType.equals(
            other = "sharing",
            ignoreCase = true,
        )
        val isVehicleSupported = vehicleType.equals(
            other = "car",
            ignoreCase = true,
        )

        return isRentSupported && isVehicleSupported
    }


    override suspend fun getFilterModelNamesFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ): String {
        // first() suspends until the preference flow emits, then takes that single value and stops
        // collecting.
        return mapButtonsStateRepository.constructorFilterFromPrefsFlow.first().run {
            activeModelNames
        }
    }

    override suspend fun getFilterModelIdsFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ): String {
        return mapButtonsStateRepository.constructorFilterFromPrefsFlow.first().run {
            activeModelIds
        }
    }

    override suspend fun putFilterModelAndNamesToPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository,
        modelNames: String,
        models: String,
    ) {
        // Names and ids go to the repository in one call.
        mapButtonsStateRepository.updateConstructorFilterModelInfo(
            modelNames = modelNames,
            modelIds = models,
        )
    }

    override suspend fun clearFilterModelAndNamesFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ) {
        mapButtonsStateRepository.clearConstructorFilterModelInfo()
    }

    override fun toString(): String = "CarSharing"
}
