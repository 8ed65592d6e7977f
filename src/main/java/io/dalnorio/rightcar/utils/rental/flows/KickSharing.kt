/*
 * Defines the kick-sharing rental flow: it decides which server vehicles belong to it and reads
 * and writes its own map model filter through MapButtonsStateRepository. Reads take a single
 * snapshot of the kick-sharing filter flow.
 */
package io.dalnorio.rightcar.utils.rental.flows

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import kotlinx.coroutines.flow.first

data object KickSharing : ObjectRentFlowType("KickSharing") {
    /**
     * Lowercased form of the name, which fromStringToRentFlows matches against lowercased tokens.
     */
    val nameLowercase: String get() = "kicksharing"

    /**
     * Needs rentalType equal to SERVER_FLOW_SHARING ignoring case and a non-blank vehicleType
     * other than "car" in any case, so ("Scooter", "SHARING") is true and ("CAR", "sharing") is
     * false.
     */
    override fun isModelSupported(vehicleType: String, rentalType: String): Boolean {
        return vehicleType.isNotBlank()
                && rentalType.isNotBlank()
                && rentalType.equals(SERVER_FLOW_SHARING, true)
                && vehicleType.equals("car", true).not()
    }

    /**
     * first() suspends until the prefs flow emits, then takes only that value.
     */
    override suspend fun getFilterModelNamesFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) =
        mapButtonsStateRepository.kickSharingFilterFromPrefsFlow.first().activeModelNames

    override suspend fun getFilterModelIdsFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) =
        mapButtonsStateRepository.kickSharingFilterFromPrefsFlow.first().activeModelIds

    override suspend fun putFilterModelAndNamesToPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository,
        modelNames: String,
        models: String
    ) {
        mapButtonsStateRepository.updateKickSharingFilterModelInfo(
            modelNames,
            models
        )
    }

    override suspend fun clearFilterModelAndNamesFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) {
        mapButtonsStateRepository.clearKickSharingFilterModelInfo()
    }
}
