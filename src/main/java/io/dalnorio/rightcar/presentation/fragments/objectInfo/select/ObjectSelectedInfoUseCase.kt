package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.extensions.map.LatLngNew
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Requests of the kick-sharing object card: the object, the walking route to it, registration
 * setups, and the reservation.
 */
class ObjectSelectedInfoUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val profileRepository: ProfileRepository,
    private val userPreferences: UserPreferences,
) {

    suspend fun getObjectInfoWithoutDirections(objectId: String) = gatewayNew.getObjectInfo(objectId.toLong())

    /**
     * The route goes from the first point (the user) to the second (the object).
     */
    suspend fun getDirectionsInfoNew(coordsPair: Pair<LatLngNew, LatLngNew>) =
        gatewayNew.getGoogleDirectionsRequest(
            mode = DIRECTIONS_MODE_WALKING,
            origin = coordsPair.first,
            destination = coordsPair.second
        )

    suspend fun loadSetupRegistration(registrationLevel: String) =
        profileRepository.getSetupRegistrationByLevel(registrationLevel)

    suspend fun loadSetupRegistrationRequired(registrationLevel: String?) =
        profileRepository.getSetupRegistrationRequired(registrationLevel)

    /**
     * A location the map has not reported yet goes as empty coordinates.
     */
    suspend fun reserveObjectWithConfirmC(
        id: String,
        tariffId: String,
        tariffType: String,
        confirm: Int,
        insuranceId: String?,
        latitude: String?,
        longitude: String?
    ) = gatewayNew.reserveObjectsWithConfirm(
        objectId = id,
        tariffId = tariffId.toInt(),
        rentType = tariffType,
        confirm = confirm,
        insuranceId = insuranceId,
        lat = latitude.orEmpty(),
        lon = longitude.orEmpty()
    )

    /**
     * The reserved object becomes the active one of the rentals card.
     */
    suspend fun setSelectedObjectId(objectId: String?) {
        objectId?.toLongOrNull()?.let { userPreferences.updateKickSharingActiveObjectId(it) }
    }

    suspend fun getInsuranceSwitchDefaultValue(): Boolean = userPreferences.isReserveScreenInsuranceDefaultActive().first()

    suspend fun isVehicleGalleryShow(): Boolean = userPreferences.isReserveScreenVehicleGalleryVisible().first()

    companion object {
        private const val DIRECTIONS_MODE_WALKING = "walking"
    }
}
