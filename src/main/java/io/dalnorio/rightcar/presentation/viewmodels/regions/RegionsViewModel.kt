/*
 * Drives the region picker. loadRegions fetches the list and posts it, with the current region
 * code, to open the selector. changeRegion asks for a switch and then posts a reload event. Each
 * shows a progress dialog, awaits the request, hides the dialog, and posts only on success.
 */
package io.dalnorio.rightcar.presentation.viewmodels.regions

import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import timber.log.Timber

class RegionsViewModel(
    internal val useCase: RegionsUseCase,
) : BaseViewModel() {

    val regionFromPrefsFlow: Flow<RegionFromPrefs> = useCase.regionFromPrefsFlow

    private val _openRegionsSelectorDialogIntent: SingleLiveEvent<Pair<List<Region>, String>> = SingleLiveEvent()
    val openRegionsSelectorDialogIntent: SingleLiveEvent<Pair<List<Region>, String>>
        get() = _openRegionsSelectorDialogIntent

    private val _reloadObjectsAfterChangeRegionEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val reloadObjectsAfterChangeRegionEvent: SingleLiveEvent<Boolean>
        get() = _reloadObjectsAfterChangeRegionEvent

    init {
        Timber.e("RegionsChangingViewModel init")
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf()
        )
    }

    fun loadRegions() {
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                val deferred = async { loadRegionsDeferred() }
                val result = deferred.await()
                // The dialog is hidden whether or not the request succeeded.
                hideProgressDialog()
                if (result.isSuccess) {
                    // A success with null data gives an empty list, so the selector still opens.
                    val regions = result.data?.regions.orEmpty()
                    // The region code is read from stored state at this moment, after the list has
                    // arrived.
                    _openRegionsSelectorDialogIntent.value = regions to useCase.getCurrentRegionCode()
                }
            }
        }
    }

    fun changeRegion(region: Region) {
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                val deferred = async { changeRegionDeferred(region) }
                val result = deferred.await()
                hideProgressDialog()
                if (result.isSuccess) {
                    // Only true is ever posted, and a failure leaves the event untouched.
                    _reloadObjectsAfterChangeRegionEvent.value = true
                }
            }
        }
    }

    fun clearRegionsSelectorDialogIntent() {
        _openRegionsSelectorDialogIntent.call()
    }

    fun clearReloadObjectsAfterChangeRegionEvent() {
        _reloadObjectsAfterChangeRegionEvent.call()
    }

}
