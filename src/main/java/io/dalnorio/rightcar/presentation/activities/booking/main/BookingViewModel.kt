/*
 * Keeps booking-screen state: the profile's name and phone copied into a LiveData, deeplinks
 * consumed once at start-up, and a flag that asks the screen to open driver navigation. The
 * profile observer is attached in init and removed in onCleared.
 */
package io.dalnorio.rightcar.presentation.activities.booking.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BookingViewModel(
    private val useCase: BookingUseCase
) : BaseViewModel() {

    val profileNamePhoneLiveData: MutableLiveData<Pair<String, String?>> = MutableLiveData()

    private val _mainRentScreenIntentsUiState = MutableStateFlow(MainRentScreenIntentsUiState())
    val mainRentScreenIntentsUiState: StateFlow<MainRentScreenIntentsUiState> get() = _mainRentScreenIntentsUiState

    /**
     * Null profiles are ignored and a missing name becomes "". Posting is skipped when the pair
     * equals the current value, so repeats do not notify observers again.
     */
    private val observerProfile: Observer<ProfileDataEntity?> = Observer {
        it?.let {
            val pair = Pair(it.name ?: "", it.getPhoneNumber())
            if (profileNamePhoneLiveData.value != pair) {
                profileNamePhoneLiveData.postValue(pair)
            }
        }
    }

    init {
        networkErrorResultsManager.updateRequestCallbacks(emptyMap())
        initObservers()
    }

    fun checkDeepLinks(
        onBookingInviteReady: (String) -> Unit,
        isPushDeeplink: (Boolean) -> Unit
    ) {
        this.launchAtViewModelScope {
            // Both values are read and reset before choosing, so the push flag is consumed even
            // when the invite wins. A non-blank invite takes priority; if it is blank and isPush
            // is false, no callback runs.
            val bookingInviteDeepLink = useCase.getBookingInviteDeeplinkStartWithReset()
            val isPush = useCase.isPushesDeeplinkStartWithReset()
            when {
                bookingInviteDeepLink.isNotBlank() -> {
                    onBookingInviteReady.invoke(bookingInviteDeepLink)
                }
                isPush -> {
                    isPushDeeplink.invoke(isPush)
                }
            }
        }
    }

    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> {
        return useCase.getAllSubscriptionsSetupFlow()
    }

    fun clearAuth() {
        launchAtViewModelScope {
            useCase.logout()
        }
    }

    fun openDriverNavigation() {
        // A null flag counts as not set. clearOpenDriverIntent resets the flag to false once the
        // screen has handled it.
        if (_mainRentScreenIntentsUiState.value.openDriverNavigationIntent != true)
            _mainRentScreenIntentsUiState.update {
                it.copy(openDriverNavigationIntent = true)
            }
    }

    fun clearOpenDriverIntent() {
        _mainRentScreenIntentsUiState.update {
            it.copy(openDriverNavigationIntent = false)
        }
    }

    private fun initObservers() {
        // observeForever has no lifecycle owner, so the removal in onCleared is what detaches it.
        useCase.profile.observeForever(observerProfile)
    }

    private fun clearObservers() {
        useCase.profile.removeObserver(observerProfile)
    }

    override fun onCleared() {
        clearObservers()
        super.onCleared()
    }
}
