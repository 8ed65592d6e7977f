/*
 * Keeps the list of history types with exactly one marked selected and signals, through a
 * SingleLiveEvent, which history the screen should show. selectLoadType rebuilds the whole list
 * and sets the matching event, and init runs it at construction.
 */
package io.dalnorio.rightcar.presentation.activities.history.bosh_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent

/**
 * Holds which history (sharing rentals or bookings) is selected. The sharing history is shown
 * first.
 */
class BoShHistoryViewModel(
    private val repository: Repository
) : BaseViewModel() {

    /**
     * Rebuilt whole on each selection, never edited in place.
     */
    private val loadTypesData = MutableLiveData<List<BoShHistoryLoadType>>()
    private val showBookingHistory = SingleLiveEvent<Boolean>()
    private val showSharingHistory = SingleLiveEvent<Boolean>()

    init {
        selectLoadType(BoShHistoryLoadType.Type.SHARING)
    }

    fun getLoadTypesData(): LiveData<List<BoShHistoryLoadType>> = loadTypesData

    fun getShowBookingHistory(): LiveData<Boolean> = showBookingHistory

    fun getShowSharingHistory(): LiveData<Boolean> = showSharingHistory

    fun clearShowBookingHistory() {
        showBookingHistory.call()
    }

    fun clearShowSharingHistory() {
        showSharingHistory.call()
    }

    /**
     * A tap on the already selected type changes nothing.
     */
    fun onLoadTypeAdapterClick(loadType: BoShHistoryLoadType) {
        if (!loadType.isSelected) selectLoadType(loadType.type)
    }

    fun clearAuth() = localLogout(repository)

    private fun selectLoadType(type: BoShHistoryLoadType.Type) {
        // One entry per enum value in declaration order; choosing BOOKING gives [SHARING
        // unselected, BOOKING selected].
        loadTypesData.value = BoShHistoryLoadType.Type.values().map {
            BoShHistoryLoadType(it, isSelected = it == type)
        }
        // Only the event for the chosen type is set; the other one is left untouched.
        when (type) {
            BoShHistoryLoadType.Type.SHARING -> showSharingHistory.value = true
            BoShHistoryLoadType.Type.BOOKING -> showBookingHistory.value = true
        }
    }
}
