package io.dalnorio.rightcar.utils.managers.constructor

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem

/**
 * What is selected on the constructor map: a single object (with its map form), the station or
 * cluster it was picked from, or a station or cluster on its own. The two LiveData carry the
 * selected object to the screen and to the map.
 */
class ConstructorRentalFlowMapSelectedStateManager {

    val selectedObjectLiveData: MutableLiveData<SelectedObject?> = MutableLiveData()
    val selectedObjectForMapLiveData: MutableLiveData<SelectedObjectForMap?> = MutableLiveData()

    var selectedObject: SelectedObject? = null
        private set
    private var selectedObjectForMap: SelectedObjectForMap? = null

    var selectedCluster: FreeMarker.FreeObjectsCluster? = null
    var selectedStationItem: StationItem? = null

    /**
     * Anything selected on the map (object, cluster or station) puts the map in selected mode.
     */
    fun isSelectedMode(): Boolean =
        selectedObject != null || selectedCluster != null || selectedStationItem != null

    /**
     * An object picked from a station or cluster list can go back to that list.
     */
    fun isGoBackToObjectListButtonNeedShow(): Boolean =
        selectedObject != null && (selectedStationItem != null || selectedCluster != null)

    /**
     * True while no object is selected or the selected one is known only by its id.
     */
    fun isSelectedObjectInfoNull(): Boolean = selectedObject?.objectInfo == null

    /**
     * The station and cluster are replaced too, so an object picked straight from a marker carries
     * neither.
     */
    fun updateSelectedObjectInfo(
        selectedObject: SelectedObject?,
        selectedObjectForMap: SelectedObjectForMap?,
        selectedStationItem: StationItem? = null,
        selectedClusterObject: FreeMarker.FreeObjectsCluster? = null,
    ) {
        this.selectedObject = selectedObject
        this.selectedObjectForMap = selectedObjectForMap
        this.selectedStationItem = selectedStationItem
        this.selectedCluster = selectedClusterObject

        selectedObjectLiveData.postValue(selectedObject)
        selectedObjectForMapLiveData.postValue(selectedObjectForMap)
    }

    fun clearSelectedStationItem() {
        selectedStationItem = null
    }

    fun clearAllSelectedItems() {
        selectedCluster = null
        selectedStationItem = null
        // The LiveData are posted only when an object was selected, so clearing an empty selection
        // does not close the object screen again.
        if (selectedObject != null || selectedObjectForMap != null) {
            selectedObject = null
            selectedObjectForMap = null
            selectedObjectLiveData.postValue(null)
            selectedObjectForMapLiveData.postValue(null)
        }
    }
}
