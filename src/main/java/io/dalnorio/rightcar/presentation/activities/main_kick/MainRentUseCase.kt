/*
 * Gathers the data operations of the main kick-sharing map screen behind one injected object. Most
 * calls are forwarded to the rental, profile and map-button repositories, the gateway or user
 * preferences. Callers read the profile LiveData and the active-object flow directly. The suspend
 * loaders are called from coroutines and return whatever result type their delegate produces.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class MainRentUseCase @Inject constructor(
    private val repository: Repository,
    private val userPreferences: UserPreferences,
    private val gatewayNew: GatewayNew,
    private val rentalRepository: RentalRepository,
    private val profileRepository: ProfileRepository,
    private val mapButtonsStateRepository: MapButtonsStateRepository
) {

    /**
     * Obtained once when the use case is constructed, so every reader shares the same LiveData
     * instance.
     */
    val profile: LiveData<out ProfileDataEntity?> = repository.getProfile()
    /**
     * Also created once at construction; each collector of this flow reads the stored active
     * object id from preferences.
     */
    val kickSharingActiveObjectIdFlow: Flow<Long> = userPreferences.getKickSharingActiveObjectIdFlow()

    suspend fun isPushesDeeplinkStartWithReset(): Boolean {
        // Reads the current flag value with first() and only then clears it, so a stored true is
        // reported to one call. apply keeps the value that was read as the result, even though the
        // preference is reset afterwards.
        return userPreferences.isPushNotificationsDeeplinkStart().first().apply {
            userPreferences.clearIsPushNotificationsDeeplinkStart()
        }
    }

    suspend fun loadFreeObjects() = rentalRepository.loadFreeObjects()

    suspend fun loadPersonalObjects() = rentalRepository.loadPersonalObjects()

    suspend fun loadCommonGeofences(
    ) = gatewayNew.getGeofences()

    suspend fun loadStations() = gatewayNew.getStations()

    suspend fun getCompaniesWithFilter(): NetworkResultNew<CompaniesResponse> {
        // Always asks the repository for the filtered company list; this use case has no
        // unfiltered variant.
        return rentalRepository.loadCompanies(needToDoFiltering = true)
    }

    suspend fun loadStationsByObjectId(objectId: Long) = gatewayNew.getObjectStations(objectId)

    suspend fun clearSelectedObjectId() {
        // Clears the stored id that kickSharingActiveObjectIdFlow is read from.
        userPreferences.clearKickSharingActiveObjectId()
    }

    suspend fun logout() {
        // Logging out here means deleting the stored profile and token through the repository.
        repository.deleteProfileAndToken()
    }

    /**
     * Not suspending: the new flow type is handed to the rental repository as soon as this is
     * called.
     */
    fun updateCurrentObjectRentFlowType(objectRentFlowType: ObjectRentFlowType) {
        rentalRepository.updateCurrentObjectRentFlowType(objectRentFlowType)
    }

    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> {
        return profileRepository.getAllSubscriptionsSetupFlow()
    }

    suspend fun updateMapButtonsVisibility(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isSearchNearBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ) {
        mapButtonsStateRepository.updateKickSharingMapButtonsVisibleState(
            isRegionBtnVisible = isRegionBtnVisible,
            isFilterButtonVisible = isFilterButtonVisible,
            isQrScannerBtnVisible = isQrScannerBtnVisible,
            isBackToMyRentalsBtnVisible = isBackToMyRentalsBtnVisible
        )
    }
}
