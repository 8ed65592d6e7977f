/*
 * Decides where the registration flow goes once it finishes and publishes that choice as a
 * one-shot event. handleNextStep runs inside launchAtViewModelScope. It checks on the IO
 * dispatcher whether the profile already has a card while it reads the add-card-after-registration
 * preference. It then combines both results with the login-back flag set earlier through
 * updateIsLoginBack. For the map destinations it also reads the first available rental flow and
 * the courier setting. The result goes to openNextActivityEvent, which the activity observes and
 * clears once it has handled it.
 */
package io.dalnorio.rightcar.presentation.activities.registration

import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

class RegistrationViewModel(
    private val userPreferences: UserPreferences,
    private val repository: Repository,
    private val rentalFlowsRepository: RentalFlowsRepository
) : BaseViewModel() {


    //secondary values
    private var isLoginBack: Boolean = false

    //events
    private val _openNextActivityEvent = SingleLiveEvent<ActivityNext?>()

    internal val openNextActivityEvent: SingleLiveEvent<ActivityNext?>
        get() = _openNextActivityEvent

    fun updateIsLoginBack(showOnBoard: Boolean) {
        isLoginBack = showOnBoard
    }

    fun clearAuth() {
        localLogout(repository)
    }

    fun handleNextStep() {
        launchAtViewModelScope {
            // card check runs in parallel with reading the preference
            val deferredIsHasCard = async(Dispatchers.IO) { repository.isProfileHasCard() == true }

            val isAddCardAfterRegStart =
                userPreferences.isRegistrationAddCardAfterReg().first()
            val isHasCard = deferredIsHasCard.await()

            // The card screen is chosen only when no card exists and the preference asks for it.
            // For example, hasCard=false with pref=true gives true, and hasCard=true with
            // pref=true gives false.
            val isAddCardAfterReg = !isHasCard && isAddCardAfterRegStart

            // Without the login-back flag the flow simply goes back, and the flow and courier
            // lookups are skipped.
            if (isLoginBack) {
                if (isAddCardAfterReg) {
                    val nextObjectRentFlowType = rentalFlowsRepository.getAvailableFlows().first()
                    val isCourierEnabled = userPreferences.isCourierServiceEnabled().first()
                    updateNextEvent(
                        ActivityNext.BankCards(
                            nextObjectRentFlowType = nextObjectRentFlowType,
                            isCourierEnabled = isCourierEnabled
                        )
                    )
                } else {
                    val nextObjectRentFlowType = rentalFlowsRepository.getAvailableFlows().first()
                    val isCourierEnabled = userPreferences.isCourierServiceEnabled().first()
                    updateNextEvent(
                        ActivityNext.Main(
                            nextObjectRentFlowType = nextObjectRentFlowType,
                            isCourierEnabled = isCourierEnabled
                        )
                    )
                }
            } else {
                updateNextEvent(ActivityNext.OnBackPress())
            }
        }
    }


    /**
     * postValue hands the value to the main thread, so this works whatever dispatcher the
     * coroutine resumes on. An event equal to the current value is not posted again.
     */
    private fun updateNextEvent(nextEvent: ActivityNext) {
        if (_openNextActivityEvent.value != nextEvent) {
            _openNextActivityEvent.postValue(nextEvent)
        }
    }

    fun clearOpenNextActivityEvent() {
        _openNextActivityEvent.call()
    }
}
