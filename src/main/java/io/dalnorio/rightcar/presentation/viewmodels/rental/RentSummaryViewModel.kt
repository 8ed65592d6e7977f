package io.dalnorio.rightcar.presentation.viewmodels.rental

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.presentation.base.BaseViewModel

/**
 * Hands the summary of a finished rental from the screen that finished it to the activity, which
 * shows the summary sheet and then clears it.
 */
class RentSummaryViewModel : BaseViewModel() {

    private val _rentSummaryData = MutableLiveData<RentSummaryView?>()
    val rentSummaryData: LiveData<RentSummaryView?> get() = _rentSummaryData

    fun setRentSummary(rentSummary: RentSummaryView?) {
        _rentSummaryData.postValue(rentSummary)
    }

    fun clearRentSummaryData() {
        _rentSummaryData.value = null
    }
}
