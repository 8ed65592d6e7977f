/*
 * Opens the station sheet after loading the station's objects and photos. The screen first stores
 * the station with setupSelectedObjectId, then calls loadStationObjectsData. That call fires both
 * requests in parallel on the IO dispatcher and waits for both. Only the objects result decides
 * between posting the sheet data and recording an error. The retry callback registered in init
 * calls the same load with the stored station.
 */
package io.dalnorio.rightcar.presentation.viewmodels.stations

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.domain.models.stations.StationInnerCommonData
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads the objects standing at a station, with the station's photos, before the station sheet
 * opens.
 */
class StationInfoLoadingViewModel(
    private val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModel() {

    /**
     * Kept so the retry callback can reload the same station.
     */
    private var selectedStationItem: StationItem? = null

    private val _openStationFullInfoBottomFragment = SingleLiveEvent<StationInnerCommonData>()
    val openStationFullInfoBottomFragment: LiveData<StationInnerCommonData> get() = _openStationFullInfoBottomFragment

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(REQUEST_STATION_OBJECTS to { loadStationObjectsData() })
        )
    }

    fun setupSelectedObjectId(stationItem: StationItem) {
        selectedStationItem = stationItem
    }

    /**
     * Does nothing until setupSelectedObjectId has stored a station.
     */
    fun loadStationObjectsData() {
        val stationItem = selectedStationItem ?: return
        showProgressDialog()
        launchAtViewModelScope {
            // Both requests start before either is awaited, so they run at the same time.
            val objectsRequest = async(Dispatchers.IO) { additionalInfoLoadingRepository.getStationObjects(stationItem.id) }
            val photosRequest = async(Dispatchers.IO) { additionalInfoLoadingRepository.getStationPhotos(stationItem.id) }
            val objects = objectsRequest.await()
            // Photos are optional: the sheet opens without them when they fail to load.
            val photos = photosRequest.await()
            clearProgressDialog()
            // A successful objects result with null data still opens the sheet, with an empty
            // object list.
            if (objects.isSuccess) {
                _openStationFullInfoBottomFragment.postValue(
                    StationInnerCommonData(
                        stationItem = stationItem,
                        stationObjects = objects.data?.items.orEmpty(),
                        stationImages = photos.data?.items.orEmpty()
                    )
                )
            } else {
                // Recorded under the key registered in init, which links this error to a rerun of
                // loadStationObjectsData.
                addNewRequestError(objects.failure, REQUEST_STATION_OBJECTS)
            }
        }
    }

    fun clearOpenStationFullInfoBottomFragmentEvent() {
        _openStationFullInfoBottomFragment.call()
    }

    companion object {
        private const val REQUEST_STATION_OBJECTS = "station_objects"
    }
}
