/*
 * Fetches the balance on the IO dispatcher inside a view-model coroutine, wrapped in the progress
 * dialog. It then posts either the bonus text or an error registered under CALLBACK_KEY.
 */
package io.dalnorio.rightcar.presentation.fragments.payments.bonuses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads the bonus balance of the profile (GET api/v3/profile/bonus) when created.
 */
class BonusesInfoViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    private val _bonusValue = MutableLiveData<String?>()
    val bonusValue: LiveData<String?>
        get() = _bonusValue

    init {
        // The retry callback is registered before the first load, so an error from that load
        // already has loadBonusInfo to retry with.
        networkErrorResultsManager.updateRequestCallbacks(mapOf(CALLBACK_KEY to { loadBonusInfo() }))
        loadBonusInfo()
    }

    private fun loadBonusInfo() {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { profileRepository.getProfileBonusData() }.await()
            // The dialog is cleared before the result is checked, so it goes away on success and
            // on failure alike.
            clearProgressDialog()
            if (result.isSuccess) {
                _bonusValue.postValue(result.data?.bonus)
            } else {
                addNewRequestError(result.failure, CALLBACK_KEY)
            }
        }
    }

    companion object {
        private const val CALLBACK_KEY = "profile_bonus"
    }
}
