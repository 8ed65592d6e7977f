/*
 * Holds the profile screen's data and actions. profile comes from the repository. Each action the
 * user triggers shows the progress dialog and runs its request on the IO dispatcher. Success is
 * reported through one-shot events and failure through the base class's request errors. A
 * successful e-mail or promo-code change reloads the profile.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The profile as stored locally, refreshed from the server (GET api/v2/profile) when created;
 * changes the e-mail, applies a promo code and deletes the account.
 */
class ProfileInfoViewModel(
    private val profileRepository: ProfileRepository,
    private val repository: Repository,
    private val gatewayNew: GatewayNew
) : BaseViewModel() {

    val profile: LiveData<out ProfileDataEntity?> = repository.getProfile()

    private val _profileDeletedEvent = SingleLiveEvent<Boolean>()
    val profileDeletedEvent: SingleLiveEvent<Boolean>
        get() = _profileDeletedEvent

    private val _clearInputEvent = SingleLiveEvent<Boolean>()
    val clearInputEvent: SingleLiveEvent<Boolean>
        get() = _clearInputEvent

    init {
        // The retry callback is registered before the first load, so a failing first load already
        // has a retry that loads again.
        networkErrorResultsManager.updateRequestCallbacks(mapOf(CALLBACK_PROFILE to { loadProfile() }))
        loadProfile()
    }

    private fun loadProfile() {
        launchAtViewModelScope {
            val result = async(Dispatchers.IO) { profileRepository.getProfile() }.await()
            // Failures are tagged "profile", the only tag given a retry callback in init.
            if (!result.isSuccess) addNewRequestError(result.failure, CALLBACK_PROFILE)
        }
    }

    fun changeEmail(email: String) {
        // A blank e-mail sends nothing; spaces around the address are trimmed before sending.
        if (email.isBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { gatewayNew.changeEmail(email.trim()) }.await()
            // The dialog is cleared before the result is checked, so it closes on both success and
            // failure.
            clearProgressDialog()
            if (result.isSuccess) {
                _clearInputEvent.postValue(true)
                // Reloading the profile lets the screen pick up the changed e-mail.
                loadProfile()
            } else {
                // NO_CALLBACK_KEY has no entry in the callback map set in init.
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun sendPromoCode(promoCode: String) {
        if (promoCode.isBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { profileRepository.sendPromoCode(promoCode.trim()) }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                _clearInputEvent.postValue(true)
                loadProfile()
            } else {
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun deleteProfile() {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { profileRepository.profileDeleteRemote() }.await()
            if (result.isSuccess) {
                // Local data and the token are cleared only after the server confirms the
                // deletion. The progress dialog stays up until that clearing finishes.
                async(Dispatchers.IO) { profileRepository.clearProfileLocalDataWithToken() }.await()
                clearProgressDialog()
                // The activity reacts to this event by opening login.
                _profileDeletedEvent.postValue(true)
            } else {
                clearProgressDialog()
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun clearProfileDeletedEvent() {
        _profileDeletedEvent.call()
    }

    fun clearClearInputEvent() {
        _clearInputEvent.call()
    }

    companion object {
        private const val CALLBACK_PROFILE = "profile"
        private const val NO_CALLBACK_KEY = "no_handled"
    }
}
