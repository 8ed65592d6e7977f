/*
 * Supplies the courier activity with the current profile name and a one-shot request to open the
 * drawer. In init, a permanent observer starts copying the repository's profile name into
 * profileNameLiveData. onCleared removes that observer. The activity sets the drawer request
 * through openDriverNavigation and clears it through clearOpenDriverIntent.
 */
package io.dalnorio.rightcar.presentation.activities.courier.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent

class CourierViewModel(
    private val repository: Repository
) : BaseViewModel() {

    private val _openDriverNavigationIntent = SingleLiveEvent<Boolean>()

    private val _profileNameLiveData = MutableLiveData<String>()

    val openDriverNavigationIntent: SingleLiveEvent<Boolean>
        get() = _openDriverNavigationIntent
    val profileNameLiveData: MutableLiveData<String>
        get() = _profileNameLiveData

    private fun getProfile(): LiveData<ProfileDataEntity> = repository.getProfile()

    /**
     * A null profile or name becomes an empty string. The name is posted only when it differs from
     * the current value, so the same name arriving twice triggers no update.
     */
    private val observerProfile = Observer<ProfileDataEntity?> {
        val value = it?.name ?: ""
        if (_profileNameLiveData.value != value) {
            _profileNameLiveData.postValue(value)
        }
    }

    init {
        initObservers()
    }

    fun openDriverNavigation() {
        // A request that is still pending with the value true is not posted a second time.
        if (_openDriverNavigationIntent.value != true) {
            _openDriverNavigationIntent.postValue(true)
        }
    }

    fun clearOpenDriverIntent() {
        _openDriverNavigationIntent.call()
    }

    fun clearAuth() = localLogout(repository)

    private fun initObservers() {
        // observeForever has no lifecycle owner, so the observer stays attached until
        // clearObservers removes it.
        getProfile().observeForever(observerProfile)
    }

    private fun clearObservers() {
        getProfile().removeObserver(observerProfile)
    }

    override fun onCleared() {
        // The observer is removed first so that the repository LiveData does not keep this view
        // model alive after it is cleared.
        clearObservers()
        super.onCleared()
    }

}
