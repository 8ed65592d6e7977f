/*
 * Gives the constructor rental screen one entry point to the profile, the setup, the network loads
 * and the stored rental state. Most methods hand off to a single repository, the preferences or
 * the gateway and return its result unchanged, so network loads arrive wrapped in NetworkResultNew
 * for the caller to unpack. A few methods write state instead of reading it: they update the
 * stored rent flow, the active rental object id, the push flag and the map buttons' visibility.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import androidx.lifecycle.LiveData

import io.dalnorio.rightcar.data.repositories.ConstructorRentalRepository
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepository
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeMarkersData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalFlow
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class ConstructorRentalFlowUseCase @Inject constructor(
	private val repository: Repository,
	private val userPreferences: UserPreferences,
	private val constructorSetupRepository: ConstructorSetupRepository,
	private val gatewayNew: GatewayNew,
	private val rentalRepository: ConstructorRentalRepository,
	private val mapButtonsStateRepository: MapButtonsStateRepository
) {

	/**
	 * Taken once, when the object is built, so every reader shares the LiveData that
	 * repository.getProfile() returned.
	 */
	val profile: LiveData<ProfileDataEntity> = repository.getProfile()

	suspend fun getConstructorSetupForRentalFlow(): ConstructorSetupRentalFlow {
		return constructorSetupRepository.getConstructorSetupForRentalFlow()
	}

	/**
	 * Consume-once read: it takes the flag's first emitted value, then clears the stored flag
	 * before returning that value.
	 */
	suspend fun isPushesDeeplinkStartWithReset(): Boolean {
		// first() suspends until the preference flow emits, then stops collecting.
		val isPush = userPreferences.isPushNotificationsDeeplinkStart().first()
		userPreferences.clearIsPushNotificationsDeeplinkStart()
		return isPush
	}

	suspend fun loadFreeObjects(): NetworkResultNew<ObjectsFreeMarkersData> {
		return rentalRepository.loadFreeObjects()
	}

	suspend fun loadPersonalObjects(): NetworkResultNew<ObjectsMyInfoData> {
		return rentalRepository.loadPersonalObjects()
	}

	suspend fun loadCommonGeofences(): NetworkResultNew<Geofence> {
		return gatewayNew.getGeofences()
	}

	suspend fun loadStations(): NetworkResultNew<StationsData> {
		return gatewayNew.getStations()
	}

	suspend fun getCompaniesWithFilter(): NetworkResultNew<CompaniesResponse> {
		// The true argument is the only thing that sets this apart from a plain loadCompanies
		// call.
		return rentalRepository.loadCompanies(true)
	}

	suspend fun loadStationsByObjectId(objectId: Long): NetworkResultNew<StationsData> {
		return gatewayNew.getObjectStations(objectId)
	}

	suspend fun initCurrentRentFlow(objectRentFlowType: ObjectRentFlowType) {
		// The flow type is written to two stores, the rental repository and the preferences, so
		// neither falls behind the other.
		rentalRepository.updateCurrentObjectRentFlowType(objectRentFlowType)
		// Preferences keep the enum's name string, so renaming a constant changes what gets
		// stored.
		userPreferences.updateSelectedRentFlowName(objectRentFlowType.name)
	}

	suspend fun updateActiveRentalObjectId(objectId: Long?) {
		// A null id means there is no active rental, so the stored id is cleared rather than
		// written. For example, null leads to clear, and 42 leads to
		// updateActiveRentalObjectId(42).
		when {
			objectId == null -> rentalRepository.clearActiveRentalObjectId()
			else -> rentalRepository.updateActiveRentalObjectId(objectId)
		}
	}

	suspend fun getActiveRentalObjectId(): Long? {
		return rentalRepository.getActiveRentalObjectId()
	}

	suspend fun logout() {
		repository.deleteProfileAndToken()
	}

	suspend fun updateMapButtonsVisibility(
		isRegionBtnVisible: Boolean,
		isFilterButtonVisible: Boolean,
		isQrScannerBtnVisible: Boolean,
		isSearchNearBtnVisible: Boolean,
		isBackToMyRentalsBtnVisible: Boolean
	) {
		// Arguments go by name, so the order of the five flags can't swap them by mistake.
		mapButtonsStateRepository.updateConstructorMapButtonsVisibleState(
			isRegionBtnVisible = isRegionBtnVisible,
			isFilterButtonVisible = isFilterButtonVisible,
			isQrScannerBtnVisible = isQrScannerBtnVisible,
			isSearchNearBtnVisible = isSearchNearBtnVisible,
			isBackToMyRentalsBtnVisible = isBackToMyRentalsBtnVisible
		)
	}
}
