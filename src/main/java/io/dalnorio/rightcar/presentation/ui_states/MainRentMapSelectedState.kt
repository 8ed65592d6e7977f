package io.dalnorio.rightcar.presentation.ui_states

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem

/**
 * What is picked on the kick-sharing map: one object (with its map data), and the cluster or
 * station it was picked from. The object is published through the two LiveData for the info
 * card and the map.
 */
class MainRentMapSelectedState {

    val selectedObjectLiveData: MutableLiveData<SelectedObject?> = MutableLiveData()
    val selectedObjectForMapLiveData: MutableLiveData<SelectedObjectForMap?> = MutableLiveData()

    var selectedObject: SelectedObject? = null
        private set
    var selectedCluster: FreeMarker.FreeObjectsCluster? = null
    var selectedStationItem: StationItem? = null

    /**
     * True while anything is picked: an object, a cluster or a station.
     */
    val isSelectedMode: Boolean
        get() = selectedObject != null || selectedCluster != null || selectedStationItem != null

    /**
     * An object opened from a cluster or station list can go back to that list.
     */
    val isGoBackToObjectListButtonNeedShow: Boolean
        get() = selectedObject != null && (selectedCluster != null || selectedStationItem != null)

    fun isSelectedObjectInfoNull(): Boolean = selectedObject == null

    fun updateSelectedObjectInfo(
        selectedObject: SelectedObject?,
        selectedObjectForMap: SelectedObjectForMap?,
        selectedStationItem: StationItem?,
        clusterInfo: FreeMarker.FreeObjectsCluster?
    ) {
        this.selectedObject = selectedObject
        this.selectedStationItem = selectedStationItem
        this.selectedCluster = clusterInfo
        selectedObjectLiveData.postValue(selectedObject)
        selectedObjectForMapLiveData.postValue(selectedObjectForMap)
    }

    fun clearSelectedStationItem() {
        selectedStationItem = null
    }

    fun clearAllSelectedItems() {
        selectedObject = null
        selectedCluster = null
        selectedStationItem = null
        selectedObjectLiveData.postValue(null)
        selectedObjectForMapLiveData.postValue(null)
    }
}
