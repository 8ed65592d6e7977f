package io.dalnorio.rightcar.presentation.activities.splash

import androidx.lifecycle.viewModelScope
import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.MigrationStoreHelper
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelper
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.utils.db.mappers.ProfileMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads what the app needs at start (setup, adverts and, for a signed-in user, the profile); the
 * repositories store it. Then it chooses the next screen. A failed request is shown as an error
 * whose retry loads everything again.
 *
 * The notifications are shown later by the main screens; the splash only gets the repository from
 * its factory.
 */
class SplashScreenViewModel(
    private val isNeedOpenHowToUse: Boolean,
    private val userPreferences: UserPreferences,
    private val preferencesHelper: PreferencesHelper,
    private val profileRepository: ProfileRepository,
    private val advertsRepository: AdvertsRepository,
    private val rentalFlowsRepository: RentalFlowsRepository,
    notificationRepository: NotificationRepository
) : BaseViewModel() {

    companion object {
        private const val REQUEST_SETUP = "splash_setup"
        private const val REQUEST_ADVERTS = "splash_adverts"
        private const val REQUEST_PROFILE = "splash_profile"
    }

    private val _openNextActivityEvent = SingleLiveEvent<ActivityNext?>()

    val openNextActivityEvent: SingleLiveEvent<ActivityNext?>
        get() = _openNextActivityEvent

    private var loadStartDataJob: Job? = null

    private var deeplinkInfoJob: Job? = null

    init {
        // The retry of each failed request runs the whole start sequence again.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                REQUEST_SETUP to { loadStartData() },
                REQUEST_ADVERTS to { loadStartData() },
                REQUEST_PROFILE to { loadStartData() }
            )
        )
        loadStartData()
    }

    /**
     * Stores the launch deep link, so the next screen finds it. The next screen is not opened
     * before this is stored.
     */
    fun updateDeeplinkInfo(isDeeplink: Boolean, deeplinkBookingInviteId: String?) {
        deeplinkInfoJob = viewModelScope.launch {
            profileRepository.updateDeeplinkInfo(
                isDeepLinkPushes = isDeeplink,
                deeplinkBookingInviteKey = deeplinkBookingInviteId
            )
        }
    }

    /**
     * Swipe to refresh loads the start data again, unless a load is running.
     */
    fun handleRefreshButtonEvent() {
        loadStartData()
    }

    fun clearOpenNextActivityEvent() {
        _openNextActivityEvent.call()
    }

    private fun loadStartData() {
        if (loadStartDataJob?.isActive == true) return

        loadStartDataJob = viewModelScope.launch {
            MigrationStoreHelper.migrateToDataStore(
                preferencesHelper = preferencesHelper,
                userPreferences = userPreferences
            )

            val deferredSetup = async(Dispatchers.IO) { profileRepository.getSetupV2() }
            val deferredAdverts = async(Dispatchers.IO) { advertsRepository.loadAdverts() }
            val setupResult = deferredSetup.await()
            val advertsResult = deferredAdverts.await()

            // An invalid token is no error here: getSetupV2 has cleared it, and the user signs in
            // again.
            if (!setupResult.isSuccess && !setupResult.isTokenInvalidate) {
                addNewRequestError(setupResult.failure, REQUEST_SETUP)
                return@launch
            }
            if (!advertsResult.isSuccess && !advertsResult.isTokenInvalidate) {
                addNewRequestError(advertsResult.failure, REQUEST_ADVERTS)
                return@launch
            }

            val token = userPreferences.getAuthToken().first()
            if (token.isNullOrBlank()) {
                if (isNeedOpenHowToUse && profileRepository.isThisTheFirstOpenApp()) {
                    profileRepository.setIsThisTheFirstOpenAppComplete()
                    updateNextEvent(ActivityNext.HowToUse)
                } else {
                    updateNextEvent(ActivityNext.Login)
                }
                return@launch
            }

            val profileResult = async(Dispatchers.IO) { profileRepository.getProfile() }.await()
            if (!profileResult.isSuccess) {
                if (profileResult.isTokenInvalidate) {
                    withContext(Dispatchers.IO) { profileRepository.clearProfileLocalDataWithToken() }
                    updateNextEvent(ActivityNext.Login)
                } else {
                    addNewRequestError(profileResult.failure, REQUEST_PROFILE)
                }
                return@launch
            }

            val profileEntity = ProfileMapper.mapProfileDataToEntity(profileResult.data!!)
            val isRegistrationSkip = userPreferences.isRegistrationSkip().first()

            if (!isRegistrationSkip && profileEntity.isRegistrationNeed()) {
                updateNextEvent(ActivityNext.Registration)
            } else {
                updateNextEvent(
                    ActivityNext.Main(
                        nextObjectRentFlowType = rentalFlowsRepository.getAvailableFlows().first(),
                        isCourierEnabled = userPreferences.isCourierServiceEnabled().first()
                    )
                )
            }
        }
    }

    private suspend fun updateNextEvent(nextEvent: ActivityNext) {
        deeplinkInfoJob?.join()
        _openNextActivityEvent.postValue(nextEvent)
    }
}
