package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

import kotlinx.coroutines.flow.Flow

/**
 * The rental flows (car sharing, kick sharing, booking) this user may use, in the order the menu
 * shows them; the first one is the flow the app opens.
 */
interface RentalFlowsRepository {

    /**
     * Derives the flows from the profile's vehicles and stores them.
     */
    suspend fun generateRentFlowsByVehicles(vehicles: List<VehicleInfo>)

    /**
     * Never empty: with no stored flow it holds UndefinedRentalFlow.
     */
    suspend fun getAvailableFlows(): List<ObjectRentFlowType>

    fun getAvailableFlowsAsFlow(): Flow<List<ObjectRentFlowType>>

    suspend fun saveAvailableFlowsToDataStore(flows: List<ObjectRentFlowType>)
}
