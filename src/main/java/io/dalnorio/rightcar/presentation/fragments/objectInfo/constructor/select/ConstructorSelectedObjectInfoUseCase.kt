/*
 * Use case for the selected-object screen that passes each call straight to the gateway or a
 * repository. The only changes it makes to arguments are small conversions: the object id becomes
 * a Long for loading object info, and missing coordinates become strings for a reservation.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupSelectObjectScreen
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ConstructorSelectedObjectInfoUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val profileRepository: ProfileRepository,
    private val constructorSetupRepository: ConstructorSetupRepository,
) {

    suspend fun getConstructorScreenSetup(vehicleType: String): ConstructorSetupSelectObjectScreen =
        constructorSetupRepository.getConstructorSetupForSelectObjectScreenByVehicleType(vehicleType)

    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>?> =
        profileRepository.getAllSubscriptionsSetupFlow()

    /**
     * toLong throws NumberFormatException when objectId is not a decimal number, such as "12a".
     * Nothing here catches it, so it reaches the caller.
     */
    suspend fun loadObjectInfo(objectId: String) =
        gatewayNew.getObjectInfo(objectId.toLong())

    /**
     * lat and lon default to null and are sent through orEmpty, so a reservation made without a
     * location passes an empty string for both. The objectId stays a String on this path.
     */
    suspend fun reserveObjectWithConfirm(
        objectId: String,
        tariffId: Int,
        rentType: String,
        confirm: Int,
        insuranceId: String?,
        lat: String? = null,
        lon: String? = null
    ): NetworkResultNew<ObjectReserveContractResponse> =
        gatewayNew.reserveObjectsWithConfirm(
            objectId,
            tariffId,
            rentType,
            confirm,
            insuranceId,
            lat.orEmpty(),
            lon.orEmpty()
        )

    suspend fun loadSetupRegistration(registrationLevel: String) =
        profileRepository.getSetupRegistrationByLevel(registrationLevel)

    /**
     * Unlike loadSetupRegistration, the level may be null here and is handed to the repository
     * unchanged.
     */
    suspend fun loadSetupRegistrationRequired(registrationLevel: String?) =
        profileRepository.getSetupRegistrationRequired(registrationLevel)

}
