/*
 * Declares how rental code reads and stores constructor setup data. The full setup is available as
 * a Flow of String and as a parsed ConstructorSetupJson. Slices are selected by vehicle type, for
 * the system and for the rental flow.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupJson
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalFlow
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupSelectObjectScreen
import io.dalnorio.rightcar.domain.models.setup.constructor.SystemSetup
import io.dalnorio.rightcar.domain.models.setup.constructor.VehicleSetup
import kotlinx.coroutines.flow.Flow

interface ConstructorSetupRepository {
    fun getConstructorSetupFullFlow(): Flow<String>
    suspend fun getConstructorSetupFull(): ConstructorSetupJson?

    suspend fun getConstructorSetupForSelectObjectScreenByVehicleType(vehicleType: String): ConstructorSetupSelectObjectScreen
    /**
     * Maps several vehicle types to their rental screen setups in one call and returns a non-null
     * list.
     */
    suspend fun getConstructorSetupForRentalScreenByVehicleTypes(vehicleTypes: List<String>): List<ConstructorSetupRentalScreen>
    suspend fun getConstructorSetupSystem(): SystemSetup?
    suspend fun getConstructorSetupVehicleByType(vehicleType: String): VehicleSetup?

    suspend fun getConstructorSetupForRentalFlow(): ConstructorSetupRentalFlow

    /**
     * Reports the outcome of storing the full setup as a Boolean.
     */
    suspend fun saveConstructorSetupFull(constructorSetupJson: ConstructorSetupJson): Boolean
}
