/*
 * Fallback flow for unknown or blank names and types. It supports no model, reads an empty filter,
 * and ignores writes and clears, so callers can use the filter methods without special-casing it.
 */
package io.dalnorio.rightcar.utils.rental.flows

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository

data object UndefinedRentalFlow : ObjectRentFlowType("") {
    override fun isModelSupported(vehicleType: String, rentalType: String) = false
    override suspend fun getFilterModelNamesFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) = ""
    override suspend fun getFilterModelIdsFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) = ""
    override suspend fun putFilterModelAndNamesToPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository,
        modelNames: String,
        models: String
    ) {}

    override suspend fun clearFilterModelAndNamesFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository) {}
}
