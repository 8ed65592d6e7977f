/*
 * Reads and writes the rental flows through UserPreferences; each read parses the stored string,
 * and each write replaces it.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import io.dalnorio.rightcar.utils.rental.flows.UndefinedRentalFlow

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the flows in the preferences as one string (ObjectRentFlowType.rentFlowsToString).
 */
@Singleton
class RentalFlowsRepositoryImpl @Inject constructor(
    private val userPreferences: UserPreferences,
) : RentalFlowsRepository {

    override suspend fun generateRentFlowsByVehicles(vehicles: List<VehicleInfo>) {
        // Booking stays in: these are the flows the menu's booking/sharing switcher offers.
        saveAvailableFlowsToDataStore(ObjectRentFlowType.getObjectRentTypesFromVehicles(vehicles, withBooking = true))
    }

    /**
     * Takes only the current value of the preferences flow, so it returns once and keeps the
     * never-empty fallback below.
     */
    override suspend fun getAvailableFlows(): List<ObjectRentFlowType> =
        getAvailableFlowsAsFlow().first()

    /**
     * A missing value becomes an empty string before parsing, and an empty parse result becomes
     * listOf(UndefinedRentalFlow). Collectors therefore always get at least one flow.
     */
    override fun getAvailableFlowsAsFlow(): Flow<List<ObjectRentFlowType>> =
        userPreferences.getAvailableFlowsAsString().map { flowsAsString ->
            ObjectRentFlowType.fromStringToRentFlows(flowsAsString.orEmpty())
                .ifEmpty { listOf(UndefinedRentalFlow) }
        }

    /**
     * Replaces the whole stored list, so adding one flow means passing the full list.
     */
    override suspend fun saveAvailableFlowsToDataStore(flows: List<ObjectRentFlowType>) {
        userPreferences.saveAvailableFlows(ObjectRentFlowType.rentFlowsToString(flows))
    }
}
