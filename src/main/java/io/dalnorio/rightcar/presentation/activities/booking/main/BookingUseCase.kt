/*
 * Gives the booking screen its profile LiveData, logout, the subscriptions flow, and two start-up
 * deeplink values that are read once and then cleared.
 */
package io.dalnorio.rightcar.presentation.activities.booking.main

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class BookingUseCase @Inject constructor(
    private val repository: Repository,
    private val userPreferences: UserPreferences,
    private val profileRepository: ProfileRepository,
) {

    /**
     * Obtained once at construction, so every reader of this use case shares the same LiveData
     * instance.
     */
    val profile: LiveData<ProfileDataEntity> = repository.getProfile()

    suspend fun getBookingInviteDeeplinkStartWithReset(): String {
        // first() takes only the current stored value and stops collecting; the clear that follows
        // means this deeplink is not handed out again on a later call.
        val deeplink = userPreferences.getGetBookingInviteDeeplink().first()
        userPreferences.clearBookingInviteDeeplinkStart()
        return deeplink
    }

    suspend fun isPushesDeeplinkStartWithReset(): Boolean {
        val isPush = userPreferences.isPushNotificationsDeeplinkStart().first()
        userPreferences.clearIsPushNotificationsDeeplinkStart()
        return isPush
    }

    suspend fun logout() {
        repository.deleteProfileAndToken()
    }

    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> {
        return profileRepository.getAllSubscriptionsSetupFlow()
    }
}
