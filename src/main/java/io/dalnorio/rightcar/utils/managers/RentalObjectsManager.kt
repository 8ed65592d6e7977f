/*
 * Coordinates the rental map: it keeps a rent flow state (initial, free browsing, managing own
 * rentals), caches the latest personal objects, free markers and stations, and publishes what the
 * map should draw through LiveData fields. Loading is chained through callbacks: a
 * personal-objects response triggers the free-objects load, that response triggers geofences, and
 * the geofences response triggers stations, with each handler caching its data before asking for
 * the next. Every state change goes through updateCurrentRentState, which sets the field and the
 * LiveData together, reports the new state to the button callback, and then clears, hides, redraws
 * or restarts timers depending on the previous state. Map selection (object, cluster or station)
 * lives in a shared MainRentMapSelectedState, and updateSelectedMarkerView rebuilds the marker and
 * station lists from the caches with selection flags. Most publishing goes through helpers that
 * skip values equal to the current LiveData value.
 */
package io.dalnorio.rightcar.utils.managers

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.RentedObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.profile.MapObjectRentFlowTypeInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.presentation.activities.main_kick.FreeState
import io.dalnorio.rightcar.presentation.activities.main_kick.InitState
import io.dalnorio.rightcar.presentation.activities.main_kick.ManageState
import io.dalnorio.rightcar.presentation.activities.main_kick.RentFlowState
import io.dalnorio.rightcar.presentation.ui_states.MainRentMapSelectedState
import io.dalnorio.rightcar.utils.filters.RentVehiclesFilterUtils
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * The constructor callbacks are the only way this class reaches loaders, timers and dialogs,
 * because it never fetches data itself. The owner has to wire each load callback to a request
 * whose result comes back through the matching handle...SuccessResponse method.
 */
class RentalObjectsManager(
    private val objectRentFlowType: ObjectRentFlowType,
    private val updateButtonsAfterChangeRentFlowStateCallback: (RentFlowState) -> Unit,
    private val onLoadGeofencesCallback: () -> Unit,
    private val onLoadFreeObjectsCallback: () -> Unit,
    private val onLoadStationsCallback: () -> Unit,
    private val onClearSelectedPersonalObjectId: () -> Unit,
    private val onStartTimerForPersonalObjectsCallback: (Long) -> Unit,
    private val onStartTimerForObjectStationsCallback: (Long) -> Unit,
    private val onShowStationInfoBottomDialogFragmentCallback: (StationItem) -> Unit,
    private val onShowClusterItemsBottomDialogFragmentCallback: (FreeMarker.FreeObjectsCluster) -> Unit
) {

    /**
     * Holds only the personal objects that pass the filter for objectRentFlowType. It is set
     * before the state update in handlePersonalObjectsSuccessResponse, so the ManageState branch
     * of updateCurrentRentState already sees the new list.
     */
    private var _personalObjectsCachedData: ObjectsMyInfoData? = null
    /**
     * Raw id set by changeActivePersonalObjectId. It is read only through
     * selectedPersonalObjectId, which hides it outside ManageState.
     */
    private var _selectedPersonalObjectId: Long? = null
    private val _vehicleTypeChangeManager: VehicleTypeChangeManager
    /**
     * Owns the current selection. The two LiveData fields below alias its LiveData, so it must
     * stay declared above them, because Kotlin runs property initializers in declaration order.
     */
    private var _mainRentMapSelectedState = MainRentMapSelectedState()

    val mapRentFlowTypes: MutableLiveData<List<MapObjectRentFlowTypeInfo>>
    /**
     * Free markers from the last response. Redraws make flagged copies from this list and never
     * write back to it, so each redraw starts from the response's own flags.
     */
    private var _filteredFreeObjectsCachedData: List<FreeMarker> = emptyList()
    val freeObjectsShowedLiveData: MutableLiveData<List<FreeMarker>> = MutableLiveData()
    val personalObjectsShowedLiveData: MutableLiveData<ObjectsMyInfoData> = MutableLiveData()
    val rentedObjectsInfoForMap: MutableLiveData<RentedObjectsForMap> = MutableLiveData()
    /**
     * Stations from the last response, kept as received so that redraws can flag copies of them.
     */
    private var _stationsCachedData: List<StationItem> = emptyList()
    val stationsShowedLiveData: MutableLiveData<List<StationItem>> = MutableLiveData()
    val geofencesShowedLiveData: MutableLiveData<List<GeofenceItem>> = MutableLiveData()
    val currentRentStateLiveData: MutableLiveData<RentFlowState> = MutableLiveData()

    /**
     * Synchronous copy of the state. It and currentRentStateLiveData are assigned together in
     * updateCurrentRentState, and getCurrentRentState and selectedPersonalObjectId read this
     * field.
     */
    private var _currentRentFlowState: RentFlowState = InitState()

    val objectStationsShowedLiveData: MutableLiveData<List<StationItem>> = MutableLiveData()

    val selectedObjectInfo: MutableLiveData<SelectedObject?> = _mainRentMapSelectedState.selectedObjectLiveData
    val selectedObjectInfoForMap: MutableLiveData<SelectedObjectForMap?> = _mainRentMapSelectedState.selectedObjectForMapLiveData


    private fun hideFreeObjects() {
        updateFreeObjectsShowed(emptyList())
    }

    /**
     * The markers are cached in every state but published only in FreeState without a selection.
     * In selected mode the shown list keeps its flagged copies until the next redraw. Geofences
     * are requested next in every case.
     */
    fun handleFreeObjectsSuccessResponse(filteredFreeMarkers: List<FreeMarker>) {
        _filteredFreeObjectsCachedData = filteredFreeMarkers
        if (getCurrentRentState() is FreeState && !_mainRentMapSelectedState.isSelectedMode) {
            updateFreeObjectsShowed(filteredFreeMarkers)
        }
        onLoadGeofencesCallback.invoke()
    }


    /**
     * A null response is ignored entirely, so no further loads are triggered from here.
     */
    fun handlePersonalObjectsSuccessResponse(objectsMyInfoData: ObjectsMyInfoData?) {
        objectsMyInfoData?.let { myObjects ->
            val filteredPersonalObjects = RentVehiclesFilterUtils.getFilteredPersonalObjects(
                list = myObjects.objects,
                objectRentFlowType = objectRentFlowType
            ) ?: emptyList()

            // Objects excluded by the filter are handed to the vehicle type manager instead of
            // being shown.
            val anotherPersonalObjectsCachedData = myObjects.objects.filter { !filteredPersonalObjects.contains(it) }
            _personalObjectsCachedData =
                ObjectsMyInfoData(objects = filteredPersonalObjects, canAddRentalData = myObjects.canAddRentalData)

            _vehicleTypeChangeManager.updateAnotherPersonalObjectsCachedData(anotherPersonalObjectsCachedData)
            _vehicleTypeChangeManager.handleMapVehicleTypesButtons()
            val currentRentFlowState = getCurrentRentState()
            // With no matching rentals, the chosen id is dropped, the empty list is published and
            // the state falls back to FreeState without personal objects. The state call is
            // skipped only when the state is already FreeState with hasPersonalObjects false,
            // which keeps the current selection mode.
            if (filteredPersonalObjects.isEmpty()) {
                onClearSelectedPersonalObjectId.invoke()
                personalObjectsShowedLiveData.postValue(_personalObjectsCachedData)
                if (currentRentFlowState !is FreeState || currentRentFlowState.hasPersonalObjects) {
                    updateCurrentRentState(
                        FreeState(isSelectedMode = _mainRentMapSelectedState.isSelectedMode, hasPersonalObjects = false)
                    )
                }
                // Object stations and free objects are reloaded even without rentals. The return
                // ends this branch before the ManageState handling below.
                onStartTimerForObjectStationsCallback.invoke(0L)
                onLoadFreeObjectsCallback.invoke()
                return
            } else {
                // Runs only when the state does not yet reflect having rentals, so a FreeState
                // with hasPersonalObjects true is left alone. For example, InitState with two
                // filtered objects goes to ManageState, which starts the timers; the list is then
                // posted and the stored id, or else the first object, is marked as selected.
                if (currentRentFlowState !is FreeState || !currentRentFlowState.hasPersonalObjects) {
                    // While something is selected on the free map, only the flag changes.
                    // Switching to ManageState here would clear that selection.
                    if (currentRentFlowState is FreeState && _mainRentMapSelectedState.isSelectedMode) {
                        updateCurrentRentState(
                            FreeState(
                                isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                                hasPersonalObjects = true
                            )
                        )
                    } else {
                        updateCurrentRentState(
                            ManageState(canAddRentMoreObjects = myObjects.isKickSharingCanAddRentalMore)
                        )
                        personalObjectsShowedLiveData.postValue(_personalObjectsCachedData)
                        // Posted after the state change, so selectedPersonalObjectId already reads
                        // ManageState. first() cannot throw because the list is non-empty in this
                        // branch.
                        rentedObjectsInfoForMap.postValue(
                            RentedObjectsForMap(
                                selectedObjectId = selectedPersonalObjectId
                                    ?: filteredPersonalObjects.first().objectId,
                                personalObjects = filteredPersonalObjects
                            )
                        )
                    }
                }
                // Free objects are loaded in both non-empty cases, which continues the load chain.
                onLoadFreeObjectsCallback.invoke()
            }
        }
    }

    private fun hideFreeStations() {
        updateFreeStationsShowed(emptyList())
    }

    /**
     * Published only when the list changed. Stations are requested afterwards in every case.
     */
    fun handleGeofencesSuccessResponse(geofences: List<GeofenceItem>) {
        if (geofencesShowedLiveData.value != geofences) {
            geofencesShowedLiveData.postValue(geofences)
        }
        onLoadStationsCallback.invoke()
    }

    fun isGoBackToObjectListButtonNeedShow(): Boolean {
        return _mainRentMapSelectedState.isGoBackToObjectListButtonNeedShow
    }

    /**
     * Acts only for a non-null object, and only when the selection state reports no selected
     * object info, so an existing selection is never replaced.
     */
    fun updateSelectedObjectWithObjectInfo(objectInfo: ObjectInfo?) {
        if (objectInfo == null || !_mainRentMapSelectedState.isSelectedObjectInfoNull()) return
        val filteredFreeObjectsIds = _filteredFreeObjectsCachedData
            .filterIsInstance<FreeMarker.FreeObjectsMarker>()
            .map { it.objectId }
        // Cluster members carry string ids, and ids that do not parse as Long are dropped. So "12"
        // matches object 12, while a non-numeric id never matches.
        val filteredClustersObjectsIds = _filteredFreeObjectsCachedData
            .filterIsInstance<FreeMarker.FreeObjectsCluster>()
            .flatMap { it.objectsList }
            .mapNotNull { it.objectId.toLongOrNull() }

        // The object is not on the free map, so the selection sets isNeedDrawMarker true and the
        // map draws a marker for it, since no existing marker represents it.
        if (!filteredFreeObjectsIds.contains(objectInfo.objectId) &&
            !filteredClustersObjectsIds.contains(objectInfo.objectId)
        ) {
            val selectedObject = SelectedObject(
                objectId = objectInfo.objectId.toString(),
                properties = objectInfo
            )
            val selectedObjectForMap = SelectedObjectForMap(
                objectId = objectInfo.objectId.toString(),
                objectCoordinates = objectInfo.location,
                objectsFreeCoords = objectInfo.toObjectsFreeCoords(),
                objectGeofences = objectInfo.objectGeofences ?: emptyList(),
                isNeedDrawMarker = true
            )
            // The state is updated both before and after the selection is stored. The first call
            // performs any ManageState to FreeState transition, whose clearAllSelectedItems would
            // otherwise wipe the new selection. The second call publishes the selection mode
            // reported after the update.
            updateCurrentRentState(
                FreeState(
                    isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                    hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
                )
            )
            _mainRentMapSelectedState.updateSelectedObjectInfo(
                selectedObject = selectedObject,
                selectedObjectForMap = selectedObjectForMap,
                selectedStationItem = null,
                clusterInfo = null
            )
            updateCurrentRentState(
                FreeState(
                    isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                    hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
                )
            )
            updateSelectedMarkerView()
        } else {
            val selectedObject = SelectedObject(
                objectId = objectInfo.objectId.toString(),
                properties = objectInfo
            )
            // The object is already shown as a marker or inside a cluster, so no extra marker is
            // drawn.
            val selectedObjectForMap = SelectedObjectForMap(
                objectId = objectInfo.objectId.toString(),
                objectCoordinates = objectInfo.location,
                objectsFreeCoords = objectInfo.toObjectsFreeCoords(),
                objectGeofences = objectInfo.objectGeofences ?: emptyList(),
                isNeedDrawMarker = false
            )
            // first cannot throw here, because the id was found in filteredClustersObjectsIds,
            // which was built from the same cache.
            val clusterInfo =
                if (filteredClustersObjectsIds.contains(objectInfo.objectId)) {
                    _filteredFreeObjectsCachedData.filterIsInstance<FreeMarker.FreeObjectsCluster>()
                        .first { cluster ->
                            cluster.objectsList.any { clusterObject ->
                                clusterObject.objectId.toLongOrNull() == objectInfo.objectId
                            }
                        }
                } else {
                    null
                }
            // Uses the same before-and-after state ordering as the branch above.
            updateCurrentRentState(
                FreeState(
                    isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                    hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
                )
            )
            _mainRentMapSelectedState.updateSelectedObjectInfo(
                selectedObject = selectedObject,
                selectedObjectForMap = selectedObjectForMap,
                selectedStationItem = null,
                clusterInfo = clusterInfo
            )

            updateCurrentRentState(
                FreeState(
                    isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                    hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
                )
            )
            updateSelectedMarkerView()
        }
    }

    /**
     * Rebuilds the shown markers and stations from the caches with selection flags. In selected
     * FreeState the priority is station, then cluster, then single object. If selected mode is on
     * but nothing is stored, nothing is posted, and InitState posts nothing either.
     */
    private fun updateSelectedMarkerView() {
        val currentRentFlowState = getCurrentRentState()
        val selectedObject = _mainRentMapSelectedState.selectedObject
        val selectedCluster = _mainRentMapSelectedState.selectedCluster
        val selectedMapStation = _mainRentMapSelectedState.selectedStationItem
        if (currentRentFlowState is FreeState) {
            if (!_mainRentMapSelectedState.isSelectedMode) {
                updateFreeObjectsShowed(_filteredFreeObjectsCachedData)
                updateFreeStationsShowed(_stationsCachedData)
                return
            }
            // A selected station flags only the station with the same id. Free markers are shown
            // as cached.
            if (selectedMapStation != null) {
                updateFreeObjectsShowed(_filteredFreeObjectsCachedData)
                updateFreeStationsShowed(
                    _stationsCachedData.map { item ->
                        item.copy(isStationSelected = item.id == selectedMapStation.id)
                    }
                )
                return
            } else if (selectedCluster != null) {
                updateFreeStationsShowed(_stationsCachedData)
                val filteredClusterObjects = _filteredFreeObjectsCachedData.map { item ->
                    when (item) {
                        is FreeMarker.FreeObjectsMarker -> {
                            item.copy(
                                isObjectSelected = false
                            )
                        }

                        is FreeMarker.FreeObjectsCluster -> item.copy(isClusterObjectSelected = item.objectId == selectedCluster.objectId)
                    }
                }
                updateFreeObjectsShowed(filteredClusterObjects)
                return
            } else if (selectedObject != null) {
                updateFreeStationsShowed(_stationsCachedData)
                val result =
                    _filteredFreeObjectsCachedData.map { item ->
                        when (item) {
                            is FreeMarker.FreeObjectsMarker -> {
                                item.copy(
                                    isObjectSelected = item.objectId.toString() == selectedObject.objectId
                                )
                            }

                            is FreeMarker.FreeObjectsCluster -> item.copy(isClusterObjectSelected = false)
                        }
                    }
                updateFreeObjectsShowed(result)
                return
            }
        } else if (currentRentFlowState is ManageState && !_mainRentMapSelectedState.isSelectedMode) {
            hideFreeObjects()
            hideFreeStations()
        }
    }

    /**
     * The buttons are refreshed only after the available vehicle types have been replaced.
     */
    fun updateVehicleTypes(vehicles: List<VehicleInfo>?) {
        _vehicleTypeChangeManager.updateAvailableVehicleTypes(vehicles)
        _vehicleTypeChangeManager.handleMapVehicleTypesButtons()
    }

    /**
     * These helpers post only when the new value differs, by equals, from the LiveData's current
     * value. Because postValue applies later on the main thread, the comparison is against the
     * last applied value.
     */
    private fun updateFreeObjectsShowed(freeMarkers: List<FreeMarker>) {
        if (freeObjectsShowedLiveData.value != freeMarkers) {
            freeObjectsShowedLiveData.postValue(freeMarkers)
        }
    }

    private fun updatePersonalObjectsShowed(personalObjects: ObjectsMyInfoData) {
        if (personalObjectsShowedLiveData.value != personalObjects) {
            personalObjectsShowedLiveData.postValue(personalObjects)
        }
    }

    private fun updateCommonGeofencesShowed(commonGeofences: List<GeofenceItem>) {
        if (geofencesShowedLiveData.value != commonGeofences) {
            geofencesShowedLiveData.postValue(commonGeofences)
        }
    }

    private fun updateFreeStationsShowed(stations: List<StationItem>) {
        if (stationsShowedLiveData.value != stations) {
            stationsShowedLiveData.postValue(stations)
        }
    }

    private fun updateObjectStationsShowed(stations: List<StationItem>) {
        if (objectStationsShowedLiveData.value != stations) {
            objectStationsShowedLiveData.postValue(stations)
        }
    }

    /**
     * The vehicle type manager and the LiveData it exposes are assigned here. Kotlin runs this
     * block after the property initializers above it, and none of those read these two fields.
     */
    init {
        _vehicleTypeChangeManager = VehicleTypeChangeManager(objectRentFlowType)
        mapRentFlowTypes = _vehicleTypeChangeManager.mapRentFlowTypes
    }

    fun getCurrentRentState(): RentFlowState {
        return _currentRentFlowState
    }

    /**
     * Does nothing when the new state equals the last LiveData value, so repeated identical calls
     * cause no callbacks or timer restarts. setValue is used rather than postValue so the next
     * call in the same flow compares against this state. As with any LiveData setValue, this must
     * run on the main thread.
     */
    fun updateCurrentRentState(rentFlowState: RentFlowState) {
        val lastRentFlowState = currentRentStateLiveData.value
        if (lastRentFlowState != rentFlowState) {
            currentRentStateLiveData.value = rentFlowState
            // The field is set before the branches below, so selectedPersonalObjectId and
            // updateSelectedMarkerView already see the new state.
            _currentRentFlowState = rentFlowState

            updateButtonsAfterChangeRentFlowStateCallback.invoke(rentFlowState)

            when (rentFlowState) {
                is InitState -> {
                    // Entering InitState only restarts the personal objects timer.
                    onStartTimerForPersonalObjectsCallback.invoke(0L)
                    return
                }

                is FreeState -> {
                    // FreeState removes the rented object info and the object stations from the
                    // map.
                    rentedObjectsInfoForMap.postValue(null)
                    clearStationsPersonal()

                    // Selections are cleared only when coming from ManageState. Otherwise a redraw
                    // happens only when selected mode is entered or left: FreeState(selected) to
                    // FreeState(not selected) redraws, while a change of hasPersonalObjects alone
                    // does not.
                    if (lastRentFlowState is ManageState) {
                        _mainRentMapSelectedState.clearAllSelectedItems()
                        updateSelectedMarkerView()
                    } else if (lastRentFlowState is FreeState && lastRentFlowState.isSelectedMode && rentFlowState.isSelectedMode == false) {
                        updateSelectedMarkerView()
                    } else if (!(lastRentFlowState is FreeState && lastRentFlowState.isSelectedMode) && rentFlowState.isSelectedMode == true) {
                        updateSelectedMarkerView()
                    }
                }

                is ManageState -> {
                    // The free map selection and layers are cleared before the rented view is
                    // posted.
                    _mainRentMapSelectedState.clearAllSelectedItems()
                    hideFreeObjects()
                    hideFreeStations()
                    updateSelectedMarkerView()
                    // The selected id falls back to the last cached personal object, and to 0L
                    // when there is none.
                    rentedObjectsInfoForMap.postValue(
                        RentedObjectsForMap(
                            selectedObjectId = selectedPersonalObjectId
                                ?: _personalObjectsCachedData?.objects?.lastOrNull()?.objectId ?: 0L,
                            personalObjects = _personalObjectsCachedData?.objects
                        )
                    )
                    // Only the first switch out of InitState passes 1L to the personal objects
                    // timer instead of 0L.
                    if (lastRentFlowState is InitState) {
                        //при первой загрузке (инициализации)
                        onStartTimerForPersonalObjectsCallback.invoke(1L)
                        onStartTimerForObjectStationsCallback.invoke(0L)
                    } else {
                        //обычный режим (при последующих загрузках)
                        onStartTimerForPersonalObjectsCallback.invoke(0L)
                        onStartTimerForObjectStationsCallback.invoke(0L)
                    }
                }
            }
        }
    }

    /**
     * Null clicks are ignored. The selection is stored before the state update, so the new
     * FreeState carries the selection mode it reports.
     */
    fun onMarkerObjectClick(objectsFreeCoords: ObjectsFreeCoords?) {
        if (objectsFreeCoords != null) {
            val selectedObject = objectsFreeCoords.selectedObject
            val selectedObjectForMap = objectsFreeCoords.getSelectedObjectForMap(false)
            _mainRentMapSelectedState.updateSelectedObjectInfo(
                selectedObject = selectedObject,
                selectedObjectForMap = selectedObjectForMap,
                selectedStationItem = null,
                clusterInfo = null
            )
            updateCurrentRentState(
                FreeState(
                    isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                    hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
                )
            )
            updateSelectedMarkerView()
        }
    }

    /**
     * This handler does not call updateSelectedMarkerView itself, so a redraw happens only if the
     * state update enters or leaves selected mode.
     */
    fun showObjectFromCluster(objectsFreeCoords: ObjectsFreeCoords, clusterInfo: FreeMarker.FreeObjectsCluster) {
        val selectedObject =
            objectsFreeCoords.selectedObject
        val selectedObjectForMap = objectsFreeCoords.getSelectedObjectForMap(false)
        _mainRentMapSelectedState.updateSelectedObjectInfo(
            selectedObject = selectedObject,
            selectedObjectForMap = selectedObjectForMap,
            selectedStationItem = null,
            clusterInfo = clusterInfo
        )
        updateCurrentRentState(
            FreeState(
                isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
            )
        )
    }

    fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        // The station is looked up in the cached stations. If it is not cached, the station part
        // of the selection is null.
        val selectedStationItem = _stationsCachedData.firstOrNull { it.id == stationId }
        val selectedObject =
            objectsFreeCoords.selectedObject
        val selectedObjectForMap = objectsFreeCoords.getSelectedObjectForMap(false)
        _mainRentMapSelectedState.updateSelectedObjectInfo(
            selectedObject = selectedObject,
            selectedObjectForMap = selectedObjectForMap,
            selectedStationItem = selectedStationItem,
            clusterInfo = null
        )
        updateCurrentRentState(
            FreeState(
                isSelectedMode = _mainRentMapSelectedState.isSelectedMode,
                hasPersonalObjects = _personalObjectsCachedData?.objects?.isNotEmpty() == true
            )
        )
        updateSelectedMarkerView()
    }

    private fun clearStationsPersonal() {
        updateObjectStationsShowed(emptyList())
    }

    private fun updateSelectedPersonalObjectId(objectId: Long?) {
        // Both -1L and null clear the stored id.
        _selectedPersonalObjectId = if (objectId != -1L && objectId != null) objectId else null
    }

    /**
     * Outside ManageState this is always null, even when an id is stored, so object stations and
     * rented info ignore the id while free objects are being browsed.
     */
    val selectedPersonalObjectId: Long? get() {
        return when (getCurrentRentState()) {
            is ManageState -> {
                _selectedPersonalObjectId
            }

            else -> {
                null
            }
        }
    }

    /**
     * Without an active personal object, the response is discarded and object stations are
     * cleared. A null response with an active object also clears them.
     */
    fun handleObjectStationsSuccessResponse(stationsData: StationsData?) {
        val selectedPersonalObjectId = this.selectedPersonalObjectId
        if (selectedPersonalObjectId == null) {
            updateObjectStationsShowed(emptyList())
            return
        }
        val stationsItems = stationsData?.items ?: emptyList()
        updateObjectStationsShowed(stationsItems)
    }

    fun handleStationsSuccessResponse(stationsData: StationsData?) {
        val stations = stationsData?.items ?: emptyList()
        // The cache is replaced in every state, so later redraws use the fresh stations.
        _stationsCachedData = stations
        if (getCurrentRentState() is FreeState) {
            val selectedMapStation = _mainRentMapSelectedState.selectedStationItem
            if (selectedMapStation != null) {
                val stationsMarkers = _stationsCachedData.map { item ->
                    item.copy(isStationSelected = selectedMapStation.id == item.id)
                }
                // If the selected station is missing from the new list, its selection is cleared,
                // but the list is still posted with no station flagged.
                if (stationsMarkers.none { it.isStationSelected }) {
                    _mainRentMapSelectedState.clearSelectedStationItem()
                }
                updateFreeStationsShowed(stationsMarkers)
                return
            } else {
                updateFreeStationsShowed(_stationsCachedData)
            }
        } else {
            // Outside FreeState the stations are hidden.
            hideFreeStations()
        }
    }

    /**
     * A missing cache gives canAddRentMoreObjects false.
     */
    fun onBackToMyRentsClick() {
        updateCurrentRentState(
            ManageState(canAddRentMoreObjects = _personalObjectsCachedData?.isKickSharingCanAddRentalMore == true)
        )
    }

    /**
     * The cluster is stored directly, without changing the rent flow state. The markers are
     * redrawn before the cluster list dialog is shown.
     */
    fun onClusterObjectClick(clusterInfo: FreeMarker.FreeObjectsCluster) {
        _mainRentMapSelectedState.selectedCluster = clusterInfo
        updateSelectedMarkerView()
        onShowClusterItemsBottomDialogFragmentCallback.invoke(clusterInfo)
    }

    /**
     * In FreeState a tap clears any selection and leaves selected mode, and that state change also
     * triggers a redraw. In ManageState the selections are cleared without a state change. The
     * final redraw runs in every case.
     */
    fun onMapClick() {
        val currentRentState = getCurrentRentState()
        if (currentRentState is FreeState) {
            if (_mainRentMapSelectedState.isSelectedMode) {
                _mainRentMapSelectedState.clearAllSelectedItems()
                updateCurrentRentState(
                    currentRentState.copy(
                        isSelectedMode = _mainRentMapSelectedState.isSelectedMode
                    )
                )
            }
        } else if (currentRentState is ManageState) {
            if (_mainRentMapSelectedState.isSelectedMode) {
                _mainRentMapSelectedState.clearAllSelectedItems()
            }
        }
        updateSelectedMarkerView()
    }

    fun onMarkerStationClick(stationItem: StationItem) {
        _mainRentMapSelectedState.selectedStationItem = stationItem
        updateSelectedMarkerView()
        onShowStationInfoBottomDialogFragmentCallback.invoke(stationItem)
    }

    /**
     * Reopens the list for the selected station first, or else for the selected cluster. With
     * neither, it acts as a map click and clears the selection.
     */
    fun handleGoToObjectsListButtonClick() {
        val selectedMapStation = _mainRentMapSelectedState.selectedStationItem
        val clusterInfo = _mainRentMapSelectedState.selectedCluster
        when {
            selectedMapStation != null -> {
                onMarkerStationClick(selectedMapStation)
            }

            clusterInfo != null -> {
                onClusterObjectClick(clusterInfo)
            }

            else -> {
                onMapClick()
            }
        }
    }

    /**
     * Restarts both timers with 0L without touching the state.
     */
    fun startTimerForUpdates() {
        onStartTimerForPersonalObjectsCallback.invoke(0L)
        onStartTimerForObjectStationsCallback.invoke(0L)
    }

    /**
     * The id is stored as given, including -1L. A null id clears it and returns without posting
     * anything or restarting timers.
     */
    fun changeActivePersonalObjectId(objectId: Long?) {
        _selectedPersonalObjectId = objectId
        if (objectId == null) return
        // Rented info is reposted only when the id differs from the currently applied one, but the
        // object stations timer restarts for every non-null id.
        if (objectId != rentedObjectsInfoForMap.value?.selectedObjectId) {
            rentedObjectsInfoForMap.postValue(
                RentedObjectsForMap(
                    selectedObjectId = objectId,
                    personalObjects = _personalObjectsCachedData?.objects
                )
            )
        }
        onStartTimerForObjectStationsCallback.invoke(0L)
    }

}
