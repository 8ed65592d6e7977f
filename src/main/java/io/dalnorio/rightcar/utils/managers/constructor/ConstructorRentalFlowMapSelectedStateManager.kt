package io.dalnorio.rightcar.utils.managers.constructor

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem

/**
 * What is selected on the car-sharing map: one object (with its map data), and the cluster or
 * station it was picked from, if any. The selected object is also posted to the live data.
 */
class ConstructorRentalFlowMapSelectedStateManager {

    val selectedObjectLiveData: MutableLiveData<SelectedObject?> = MutableLiveData()
    val selectedObjectForMapLiveData: MutableLiveData<SelectedObjectForMap?> = MutableLiveData()

    var selectedObject: SelectedObject? = null
        private set
    var selectedCluster: FreeMarker.FreeObjectsCluster? = null
    var selectedStationItem: StationItem? = null

    /**
     * Selects the object; the cluster and station it came from replace the previous ones (none
     * when not given).
     */
    fun updateSelectedObjectInfo(
        selectedObject: SelectedObject,
        selectedObjectForMap: SelectedObjectForMap,
        selectedStationItem: StationItem? = null,
        selectedClusterObject: FreeMarker.FreeObjectsCluster? = null,
    ) {
        this.selectedObject = selectedObject
        this.selectedStationItem = selectedStationItem
        this.selectedCluster = selectedClusterObject
        selectedObjectLiveData.postValue(selectedObject)
        selectedObjectForMapLiveData.postValue(selectedObjectForMap)
    }

    /**
     * Anything selected on the map: an object, a cluster or a station.
     */
    fun isSelectedMode(): Boolean =
        selectedObject != null || selectedCluster != null || selectedStationItem != null

    fun isSelectedObjectInfoNull(): Boolean = selectedObject == null

    /**
     * An object picked from a cluster or station list can go back to that list.
     */
    fun isGoBackToObjectListButtonNeedShow(): Boolean =
        selectedObject != null && (selectedCluster != null || selectedStationItem != null)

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
