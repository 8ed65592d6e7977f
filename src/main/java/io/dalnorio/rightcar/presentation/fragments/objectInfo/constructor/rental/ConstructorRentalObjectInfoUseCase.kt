/*
 * Gathers settings for the rental object screen from three repositories. It loads screen setup by
 * vehicle types from ConstructorSetupRepository, the rental rate and feedback flag from
 * Repository, and subscription data from ProfileRepository. Calls share no state and need no
 * particular order.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class ConstructorRentalObjectInfoUseCase @Inject constructor(
    private val constructorSetupRepository: ConstructorSetupRepository,
    private val profileRepository: ProfileRepository,
    private val repository: Repository
) {

    suspend fun getConstructorScreenSetup(vehicleTypes: List<String>): List<ConstructorSetupRentalScreen> {
        return constructorSetupRepository.getConstructorSetupForRentalScreenByVehicleTypes(vehicleTypes)
    }

    /**
     * Null is passed through unchanged when the repository has no stored rate.
     */
    suspend fun getLocalSetupRentalRate(): SetupRentalRate? = repository.getSetupRentalRate()

    /**
     * The == true comparison turns both null and false into false, so a missing setting reads as
     * disabled.
     */
    suspend fun getSetupRentalFeedbackEnabled(): Boolean = repository.getSetupRentalFeedbackEnabled() == true

    /**
     * Returns the live flow, while isSubscriptionBoughtActive takes a single snapshot of the same
     * source.
     */
    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> =
        profileRepository.getAllSubscriptionsSetupFlow()

    // Only the first bought subscription of the first setup entry is checked.
    suspend fun isSubscriptionBoughtActive(): Boolean =
        profileRepository.getAllSubscriptionsSetupFlow().first().firstOrNull()
            ?.subscriptionsBought?.firstOrNull()?.isActiveJustNow() == true

}
