/*
 * Fetches the archived record of one rental on the IO dispatcher and publishes it through
 * rentalInfo, with the progress loader shown while the request runs. The first load starts from
 * init, and the same load is registered as the retry callback under CALLBACK_KEY, which is also
 * the key its failures are reported with.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads one finished rental (GET rentals-archive/view) as soon as it is created.
 */
class RentalDetailViewModel(
    private val rentalId: Long,
    private val repository: RentalHistoryRepository
) : BaseViewModel() {

    /**
     * Null until a successful load posts a value.
     */
    private val _rentalInfo = MutableLiveData<RentalItemData?>()
    val rentalInfo: LiveData<RentalItemData?>
        get() = _rentalInfo

    init {
        networkErrorResultsManager.updateRequestCallbacks(mapOf(CALLBACK_KEY to { loadRentalInfo() }))
        loadRentalInfo()
    }

    fun loadRentalInfo() {
        launchAtViewModelScope {
            showProgressBarLoader()
            val result = async(Dispatchers.IO) { repository.getRentalArchiveView(rentalId) }.await()
            clearProgressBarLoader()
            if (result.isSuccess) {
                _rentalInfo.postValue(result.data)
            } else {
                // A failure leaves the last posted value in place.
                addNewRequestError(result.failure, CALLBACK_KEY)
            }
        }
    }

    companion object {
        private const val CALLBACK_KEY = "rental_detail"
    }
}
