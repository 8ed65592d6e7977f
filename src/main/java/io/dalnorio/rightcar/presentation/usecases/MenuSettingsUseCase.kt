/*
 * Exposes menu-settings streams for the subscription setup, the payments-wallet preference and the
 * available rental flows, and saves a reordered flow list in which the chosen flow comes first.
 * The three Flow properties are read from their sources once, when the use case is built, so every
 * collector gets the same flow objects.
 */
package io.dalnorio.rightcar.presentation.usecases

import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MenuSettingsUseCase @Inject constructor(
	private val profileRepository: ProfileRepository,
	private val rentalFlowsRepository: RentalFlowsRepository,
	private val userPreferences: UserPreferences,
	private val advertsRepository: AdvertsRepository,
) {

	val subscriptionDataEntity: Flow<SubscriptionsDataEntity> = profileRepository.getFirstSubscriptionsSetupFlow()

	val isPaymentsWalletEnabled: Flow<Boolean> = userPreferences.isPaymentsWalletEnabled()

	val availableFlowsAsFlow: Flow<List<ObjectRentFlowType>> = rentalFlowsRepository.getAvailableFlowsAsFlow()

	suspend fun updateAvailableFlowsInPrefs(currentRentFlowType: ObjectRentFlowType) {
		val allFlows = rentalFlowsRepository.getAvailableFlows()

		// Nothing is saved when the chosen flow is already first; first() throws if the stored
		// list is empty.
		if (currentRentFlowType == allFlows.first()) return

		// Every entry with the same name is removed before the chosen flow is put at index 0, so
		// it appears once, e.g. [A, B, C] with C gives [C, A, B].
		val updatedList = allFlows.filter { it.name != currentRentFlowType.name }.toMutableList()
		updatedList.add(0, currentRentFlowType)
		rentalFlowsRepository.saveAvailableFlowsToDataStore(updatedList)
	}

	suspend fun getLocalAdverts() : AdvertsDataEntity? {
		return advertsRepository.getLocalAdverts()
	}
}
