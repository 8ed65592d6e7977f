/*
 * Drives the rental map screen: it keeps the current rental flow state (initial, free browsing, or
 * managing the user's own rentals), caches free markers, personal objects and stations from
 * network responses, and publishes filtered views of them through LiveData. Loading runs as a
 * chain of callbacks: a personal-objects response asks for free objects, a free-objects response
 * asks for geofences, and a geofences response asks for stations when the setup enables them.
 * Every state change goes through updateCurrentRentState, which hides or shows markers, clears
 * selections and restarts timers. Map selection is held in a
 * ConstructorRentalFlowMapSelectedStateManager, and updateSelectedMarkerView combines that
 * selection with the caches to set the selected flags on markers and stations.
 */
package io.dalnorio.rightcar.utils.managers.constructor

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.RentalObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.profile.MapObjectRentFlowTypeInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalFlow
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalFlowEventsSealed
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.filters.RentVehiclesFilterUtils
import io.dalnorio.rightcar.utils.location_and_network.getNearestObjectAndDistance
import io.dalnorio.rightcar.utils.location_and_network.getNearestStationWithObjectsAndDistance
import io.dalnorio.rightcar.utils.managers.VehicleTypeChangeManager
import io.dalnorio.rightcar.utils.rental.RentalFlowState
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Owns no loading or timers itself. Every network request, timer and dialog is started through the
 * constructor callbacks, and the owner feeds the results back through the handle*SuccessResponse
 * methods. The state setters write LiveData.value directly, so updateCurrentRentState and
 * setScreenEvent must run on the main thread. The other LiveData are updated with postValue and
 * may be written from any thread.
 */
class ConstructorRentalFlowObjectsManager(
    private val objectRentFlowType: ObjectRentFlowType,
    private val updateButtonsAfterChangeRentFlowStateCallback: (RentalFlowState) -> Unit,
    private val onLoadGeofencesCallback: () -> Unit,
    private val onLoadFreeObjectsCallback: () -> Unit,
    private val onLoadStationsCallback: () -> Unit,
    private val onClearActiveRentalObjectId: () -> Unit,
    private val onUpdateActiveRentalObjectId: (Long?) -> Unit,
    private val onStartTimerForPersonalObjectsCallback: (Long?) -> Unit,
    private val onStartTimerForObjectStationsCallback: (Long?) -> Unit,
    private val onStopTimerForObjectStationsCallback: () -> Unit,
    private val onShowStationInfoBottomDialogFragmentCallback: (StationItem) -> Unit,
    private val onShowClusterItemsBottomDialogFragmentCallback: (FreeMarker.FreeObjectsCluster) -> Unit,
) {

    /**
     * Holds the last filtered personal objects together with canAddRentalData. It is null until
     * the first non-null personal-objects response. The ManageState transition rewrites it with
     * per-object selected flags.
     */
    private var _personalObjectsCachedData: ObjectsMyInfoData? = null
    /**
     * Holds the id that the filter callback reported as active, or null once that callback reports
     * none or -1. It is read when marking the selected object on entering ManageState, and by
     * getActivePersonalObjectId.
     */
    private var lastKnownActiveRentalObjectId: Long? = null

    /**
     * Keeps the vehicle-type buttons in step with the available vehicle types and with personal
     * objects that belong to other rent flow types. Its LiveData is exposed directly below.
     */
    private val _vehicleTypeChangeManager = VehicleTypeChangeManager(objectRentFlowType)
    val mapRentFlowTypes: MutableLiveData<List<MapObjectRentFlowTypeInfo>> =
        _vehicleTypeChangeManager.mapRentFlowTypes

    /**
     * Holds the map selection: object, cluster and station. selectedObjectInfo and
     * selectedObjectInfoForMap are bound to this instance when the class is built, so they keep
     * reporting through the LiveData of this particular instance.
     */
    private var rentalMapSelectedState = ConstructorRentalFlowMapSelectedStateManager()

    /**
     * Starts as emptySetup until updateConstructorRentalFlow is called. Its isStationsEnabled flag
     * decides whether station loading and station timers are started anywhere in this class.
     */
    private var constructorSetupRentalFlow: ConstructorSetupRentalFlow = ConstructorSetupRentalFlow.emptySetup

    /**
     * Keeps the full filtered free-marker list even while it is hidden (ManageState or selection).
     * This lets selection and deselection redraw from it without a new request.
     */
    private var _filteredFreeObjectsCachedData: List<FreeMarker> = emptyList()
    val freeObjectsShowedLiveData: MutableLiveData<List<FreeMarker>> = MutableLiveData()

    val personalObjectsShowedLiveData: MutableLiveData<ObjectsMyInfoData> = MutableLiveData()
    private val _rentalObjectsInfoForMap: MutableLiveData<RentalObjectsForMap?> = MutableLiveData()
    val rentalObjectsInfoForMap: MutableLiveData<RentalObjectsForMap?> = _rentalObjectsInfoForMap

    /**
     * Keeps the last free-station response even while hidden. It is also the source for
     * nearest-station search and for lookups in showObjectFromStation.
     */
    private var _stationsCachedData: List<StationItem> = emptyList()
    val stationsShowedLiveData: MutableLiveData<List<StationItem>> = MutableLiveData()
    val geofencesShowedLiveData: MutableLiveData<List<GeofenceItem>> = MutableLiveData()

    private val _currentRentStateLiveData: MutableLiveData<RentalFlowState> = MutableLiveData()
    val currentRentStateLiveData: MutableLiveData<RentalFlowState> = _currentRentStateLiveData
    /**
     * Mirrors _currentRentStateLiveData and is always assigned in the same step inside
     * updateCurrentRentState. Callers can therefore read the state without depending on LiveData
     * delivery.
     */
    private var _currentRentFlowState: RentalFlowState = RentalFlowState.InitState()

    /**
     * Holds stations tied to the user's own rentals. This is kept apart from
     * stationsShowedLiveData, and it is emptied whenever the flow leaves ManageState.
     */
    val objectStationsShowedLiveData: MutableLiveData<List<StationItem>> = MutableLiveData()

    val selectedObjectInfo: MutableLiveData<SelectedObject?> =
        rentalMapSelectedState.selectedObjectLiveData
    val selectedObjectInfoForMap: MutableLiveData<SelectedObjectForMap?> =
        rentalMapSelectedState.selectedObjectForMapLiveData


    /**
     * Carries one-off screen events, such as error dialogs. setScreenEvent refuses a new event
     * while one is still pending.
     */
    private val _rentalFlowEventsLiveData: SingleLiveEvent<ConstructorRentalFlowEventsSealed> =
        SingleLiveEvent()
    val rentalFlowEventsLiveData: SingleLiveEvent<ConstructorRentalFlowEventsSealed> =
        _rentalFlowEventsLiveData

    /**
     * Only stores the setup. It takes effect at the next callback that checks isStationsEnabled,
     * and nothing is reloaded here.
     */
    fun updateConstructorRentalFlow(constructorSetupRentalFlow: ConstructorSetupRentalFlow) {
        this@ConstructorRentalFlowObjectsManager.constructorSetupRentalFlow =
            constructorSetupRentalFlow
    }

    /**
     * Drops the event if another is still pending. For example, a second "objects not found" error
     * raised before clearScreenEvent will not be shown.
     */
    fun setScreenEvent(event: ConstructorRentalFlowEventsSealed) {
        if (_rentalFlowEventsLiveData.value == null) {
            _rentalFlowEventsLiveData.value = event
        }
    }

    fun clearScreenEvent() {
        _rentalFlowEventsLiveData.call()
    }

    /**
     * Caches the markers every time. They are published only while browsing free objects with
     * nothing selected, because in selected mode updateSelectedMarkerView publishes copies with
     * selected flags instead. Either way, the next step of the loading chain (geofences) is
     * started.
     */
    fun handleFreeObjectsSuccessResponse(filteredFreeMarkers: List<FreeMarker>) {
        _filteredFreeObjectsCachedData = filteredFreeMarkers

        if (getCurrentRentState() is RentalFlowState.FreeState && !rentalMapSelectedState.isSelectedMode()) {
            updateFreeObjectsShowed(filteredFreeMarkers)
        }

        onLoadGeofencesCallback.invoke()
    }

    private fun hideFreeObjects() {
        updateFreeObjectsShowed(emptyList())
    }

    /**
     * Rebuilds the personal-object list and decides which state the screen should be in. With no
     * personal objects the screen goes to FreeState with hasPersonalObjects = false. With some, it
     * goes to ManageState, except while the user has something selected on the free map. A null
     * response does nothing at all, not even the free-objects load.
     */
    fun handlePersonalObjectsSuccessResponse(
        objectsMyInfoData: ObjectsMyInfoData?,
        activeRentalObjectId: Long?
    ) {
        if (objectsMyInfoData != null) {
            val objectsMy = objectsMyInfoData.objects
            val currentRentState = getCurrentRentState()

            // Seeds the id from the caller only once. After that, only the filter callback below
            // may change it.
            if (lastKnownActiveRentalObjectId == null) {
                lastKnownActiveRentalObjectId = activeRentalObjectId
            }

            // The trailing lambda receives the id that the filter settles on. A real id is stored,
            // forwarded and starts the object-stations timer when stations are enabled. A null or
            // -1 clears the stored id and stops the object-stations timer.
            val filteredRentalObjectsWithActive =
                RentVehiclesFilterUtils.getFilteredRentalObjectsWithActive(
                    objectsMy,
                    objectRentFlowType,
                    activeRentalObjectId,
                ) { lastKnownId ->
                    if (lastKnownId != null && lastKnownId != -1L) {
                        lastKnownActiveRentalObjectId = lastKnownId
                        onUpdateActiveRentalObjectId.invoke(lastKnownId)

                        if (constructorSetupRentalFlow.isStationsEnabled) {
                            onStartTimerForObjectStationsCallback.invoke(0L)
                        }
                    } else {
                        lastKnownActiveRentalObjectId = null
                        onClearActiveRentalObjectId.invoke()
                        onStopTimerForObjectStationsCallback.invoke()
                    }
                }

            // Objects of other rent flow types are passed to the vehicle-type manager. This way
            // the type buttons can offer switching, even when this flow itself has nothing to
            // show.
            val anotherRentalFlowObjectsList =
                objectRentFlowType.getAnotherRentalFlowObjectsList(objectsMy)
            with(_vehicleTypeChangeManager) {
                updateAnotherPersonalObjectsCachedData(anotherRentalFlowObjectsList)
                handleMapVehicleTypesButtons()
            }

            // No objects in this flow: the cache keeps canAddRentalData with an empty list. The
            // state moves to FreeState(hasPersonalObjects = false) unless it is already there. An
            // existing FreeState that still claims personal objects is replaced so the flag turns
            // false.
            if (filteredRentalObjectsWithActive.isEmpty()) {
                _personalObjectsCachedData = ObjectsMyInfoData(
                    emptyList(),
                    canAddRentalData = objectsMyInfoData.canAddRentalData
                )

                personalObjectsShowedLiveData.postValue(_personalObjectsCachedData)

                when (currentRentState) {
                    !is RentalFlowState.FreeState -> {
                        updateCurrentRentState(
                            RentalFlowState.FreeState(
                                isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                                hasPersonalObjects = false
                            )
                        )
                    }
                    is RentalFlowState.FreeState -> {
                        if (currentRentState.hasPersonalObjects) {
                            updateCurrentRentState(
                                RentalFlowState.FreeState(
                                    isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                                    hasPersonalObjects = false
                                )
                            )
                        }
                    }
                }

                // The free-objects load is still requested, because with no personal objects the
                // free map is what gets shown.
                onLoadFreeObjectsCallback.invoke()

                return
            }

            // The cache is updated before any state change, because the ManageState branch of
            // updateCurrentRentState builds its map list from _personalObjectsCachedData.
            _personalObjectsCachedData = ObjectsMyInfoData(
                filteredRentalObjectsWithActive,
                canAddRentalData = objectsMyInfoData.canAddRentalData
            )

            // Nothing is republished when the state is already FreeState with hasPersonalObjects =
            // true. For example, a user browsing free objects who has rentals gets only the cache
            // refreshed.
            if (currentRentState !is RentalFlowState.FreeState || !currentRentState.hasPersonalObjects) {
                // While the user has a free object selected, the state stays FreeState and only
                // hasPersonalObjects flips to true. This avoids a switch to ManageState, which
                // would clear the selection.
                if (currentRentState is RentalFlowState.FreeState && rentalMapSelectedState.isSelectedMode()) {
                    updateCurrentRentState(
                        RentalFlowState.FreeState(
                            isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                            hasPersonalObjects = true
                        )
                    )
                } else {
                    // A ManageState showing the rental-stop photo screen keeps that bundle. This
                    // holds only if the bundle's object is still among the filtered personal
                    // objects.
                    var sharingRentalStopPhotosObjectId: Long? = null
                    if (currentRentState is RentalFlowState.ManageState) {
                        sharingRentalStopPhotosObjectId =
                            currentRentState.sharingRentalStopPhotosBundle?.objectId
                    }

                    run {
                        if (sharingRentalStopPhotosObjectId != null) {
                            val foundSharingRentalObject =
                                filteredRentalObjectsWithActive.find { objectInfo ->
                                    val objectId = objectInfo.objectId
                                    sharingRentalStopPhotosObjectId == objectId
                                }

                            if (foundSharingRentalObject != null) {
                                // The copy keeps the bundle and refreshes only the add-rental
                                // flag. If nothing changed, updateCurrentRentState treats the
                                // state as equal and runs no side effects.
                                updateCurrentRentState(
                                    (currentRentState as RentalFlowState.ManageState).copy(
                                        isCanAddRentalButtonNeedShow =
                                        objectRentFlowType.isCanAddMore(
                                            objectsMyInfoData.canAddRentalData
                                        )
                                    )
                                )

                                // Skips creating a fresh ManageState, which would drop the photo
                                // bundle.
                                return@run
                            }
                        }

                        // Reached from InitState, from FreeState outside selected mode, or when
                        // the photo bundle's object has disappeared. The new ManageState has no
                        // bundle.
                        updateCurrentRentState(
                            RentalFlowState.ManageState(
                                isCanAddRentalButtonNeedShow = objectRentFlowType.isCanAddMore(
                                    objectsMyInfoData.canAddRentalData
                                )
                            )
                        )
                    }

                    // Both lists are posted after the state update, so the UI receives them even
                    // when updateCurrentRentState saw an equal state and did nothing.
                    personalObjectsShowedLiveData.postValue(_personalObjectsCachedData)
                    _rentalObjectsInfoForMap.postValue(RentalObjectsForMap(filteredRentalObjectsWithActive))
                }
            }

            // Reached for every non-null response that has objects in this flow, whichever branch
            // ran above.
            onLoadFreeObjectsCallback.invoke()
        }
    }

    private fun hideFreeStations() {
        updateFreeStationsShowed(emptyList())
    }

    /**
     * Republishes only when the list differs from the current value. Stations are requested next,
     * but only if the setup enables them.
     */
    fun handleGeofencesSuccessResponse(geofences: List<GeofenceItem>) {
        if (geofencesShowedLiveData.value != geofences) {
            geofencesShowedLiveData.postValue(geofences)
        }

        if (constructorSetupRentalFlow.isStationsEnabled) {
            onLoadStationsCallback.invoke()
        }
    }

    fun isGoBackToObjectListButtonNeedShow(): Boolean {
        return rentalMapSelectedState.isGoBackToObjectListButtonNeedShow()
    }

    /**
     * Selects one of the user's objects on the free map. This runs only when an object is given
     * and nothing is selected yet. If the object is among the free markers, the selection attaches
     * to that marker or its cluster. Otherwise it becomes a standalone marker that the map must
     * draw itself.
     */
    fun updateSelectedObjectWithObjectInfo(objectInfo: ObjectInfo?) {
        if (objectInfo != null && rentalMapSelectedState.isSelectedObjectInfoNull()) {
            val freeObjectsIds = arrayListOf<Long>()
            val freeObjectsIdsInClusters = arrayListOf<Long>()

            // Splits ids by marker kind. Cluster members carry string ids that are parsed with
            // toLongOrNull, so a non-numeric id is skipped and can never match.
            _filteredFreeObjectsCachedData.forEach {
                when (it) {
                    is FreeMarker.FreeObjectsMarker -> {
                        freeObjectsIds.add(it.objectId)
                    }
                    is FreeMarker.FreeObjectsCluster -> {
                        val clusterFreeObjectsIds =
                            it.objectsList.mapNotNull { freeObject ->
                                freeObject.objectId.toLongOrNull()
                            }

                        freeObjectsIdsInClusters.addAll(clusterFreeObjectsIds)
                    }
                }
            }

            if (!freeObjectsIds.contains(objectInfo.objectId) && !freeObjectsIdsInClusters.contains(
                    objectInfo.objectId
                )
            ) {
                // The object is not among the free markers, so it is shown as a standalone marker
                val selectedObject =
                    SelectedObject(objectInfo.objectId.toString(), objectInfo)
                // isNeedDrawMarker = true, because no free marker exists for this object to
                // highlight.
                val selectedObjectForMap =
                    SelectedObjectForMap(
                        objectInfo.objectId.toString(), objectInfo.location,
                        objectInfo.toObjectsFreeCoords(),
                        objectGeofences = objectInfo.objectGeofences ?: emptyList(),
                        isNeedDrawMarker = true
                    )

                // The state is updated twice around the selection. The first call moves to
                // FreeState while nothing is selected yet. If the previous state was ManageState,
                // that transition clears all selections, so the selection must be stored
                // afterwards. The second call then flips isSelectedMode to true, and that change
                // redraws the markers.
                updateCurrentRentState(
                    RentalFlowState.FreeState(
                        isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                        hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
                    )
                )

                rentalMapSelectedState.updateSelectedObjectInfo(
                    selectedObject,
                    selectedObjectForMap
                )

                updateCurrentRentState(
                    RentalFlowState.FreeState(
                        isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                        hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
                    )
                )

                updateSelectedMarkerView()
                return
            }

            val selectedObject =
                SelectedObject(objectInfo.objectId.toString(), objectInfo)
            // isNeedDrawMarker = false, because the object already has a free marker or sits
            // inside a cluster marker.
            val selectedObjectForMap =
                SelectedObjectForMap(
                    objectInfo.objectId.toString(), objectInfo.location,
                    objectInfo.toObjectsFreeCoords(),
                    objectGeofences = objectInfo.objectGeofences ?: emptyList(),
                    isNeedDrawMarker = false
                )

            var parentCluster: FreeMarker.FreeObjectsCluster? = null

            if (freeObjectsIdsInClusters.contains(objectInfo.objectId)) {
                // first() cannot throw here, because the id was found among cluster members just
                // above. When several clusters list it, the first in cache order is used.
                val clusterWithOurObject = _filteredFreeObjectsCachedData
                    .filterIsInstance(FreeMarker.FreeObjectsCluster::class.java)
                    .first { freeObjectsCluster ->
                        val idsList = freeObjectsCluster.objectsList.mapNotNull { freeObject ->
                            freeObject.objectId.toLongOrNull()
                        }

                        idsList.contains(objectInfo.objectId)
                    }

                parentCluster = clusterWithOurObject
            }

            updateCurrentRentState(
                RentalFlowState.FreeState(
                    isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                    hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
                )
            )

            rentalMapSelectedState.updateSelectedObjectInfo(
                selectedObject,
                selectedObjectForMap,
                selectedClusterObject = parentCluster
            )

            updateCurrentRentState(
                RentalFlowState.FreeState(
                    isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                    hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
                )
            )

            updateSelectedMarkerView()
        }
    }

    /**
     * Turns the current selection into what the map shows. In FreeState with nothing selected, all
     * cached markers and stations are shown unmarked. With a selection, only one kind gets flags,
     * in this priority: station, then cluster, then single object. For example, with station 7
     * selected, only the station with id 7 gets isStationSelected = true, and the free markers are
     * shown plain. In ManageState outside selected mode, free markers and stations are hidden.
     */
    private fun updateSelectedMarkerView() {
        val currentRentState = getCurrentRentState()
        val selectedObject = rentalMapSelectedState.selectedObject
        val selectedClusterObject = rentalMapSelectedState.selectedCluster
        val selectedStationItem = rentalMapSelectedState.selectedStationItem

        when (currentRentState) {
            is RentalFlowState.FreeState -> {
                if (!rentalMapSelectedState.isSelectedMode()) {
                    updateFreeObjectsShowed(_filteredFreeObjectsCachedData)
                    updateFreeStationsShowed(_stationsCachedData)
                } else {
                    if (selectedStationItem != null) {
                        updateFreeObjectsShowed(_filteredFreeObjectsCachedData)

                        val newSelectedStation = _stationsCachedData.map {
                            // Every station is copied, so the previously selected one is also
                            // reset to false.
                            it.copy(isStationSelected = it.id == selectedStationItem.id)
                        }

                        updateFreeStationsShowed(newSelectedStation)
                    } else if (selectedClusterObject != null) {
                        updateFreeStationsShowed(_stationsCachedData)

                        val newSelectedFreeObjects = _filteredFreeObjectsCachedData.map {
                            when (it) {
                                is FreeMarker.FreeObjectsMarker -> {
                                    it.copy(isObjectSelected = false)
                                }
                                is FreeMarker.FreeObjectsCluster -> {
                                    // Clusters are matched by their objectId, and all single
                                    // markers are unflagged.
                                    val found = it.objectId == selectedClusterObject.objectId

                                    it.copy(isClusterObjectSelected = found)
                                }
                            }
                        }

                        updateFreeObjectsShowed(newSelectedFreeObjects)
                    } else if (selectedObject != null) {
                        updateFreeStationsShowed(_stationsCachedData)

                        // OBJECT SELECTED
                        val newSelectedObjects = _filteredFreeObjectsCachedData.map {
                            when (it) {
                                is FreeMarker.FreeObjectsMarker -> {
                                    // The marker's numeric id is compared as a string, because
                                    // SelectedObject stores its id as a String.
                                    val found =
                                        it.objectId.toString() == selectedObject.objectId

                                    it.copy(isObjectSelected = found)
                                }
                                is FreeMarker.FreeObjectsCluster -> {
                                    it.copy(isClusterObjectSelected = false)
                                }
                            }
                        }

                        updateFreeObjectsShowed(newSelectedObjects)
                    }
                }
            }

            is RentalFlowState.ManageState -> {
                if (!rentalMapSelectedState.isSelectedMode()) {
                    hideFreeObjects()
                    hideFreeStations()
                }
            }

            is RentalFlowState.InitState -> Unit
        }
    }

    fun updateVehicleTypes(vehicles: List<VehicleInfo>?) {
        with(_vehicleTypeChangeManager) {
            updateAvailableVehicleTypes(vehicles)
            handleMapVehicleTypesButtons()
        }
    }

    /**
     * Posts only when the list differs from the current LiveData value. Because postValue is
     * asynchronous, the comparison is against the last delivered value, not against one still
     * queued.
     */
    private fun updateFreeObjectsShowed(freeObjectsToShow: List<FreeMarker>) {
        if (freeObjectsShowedLiveData.value != freeObjectsToShow) {
            freeObjectsShowedLiveData.postValue(freeObjectsToShow)
        }
    }

    private fun updatePersonalObjectsShowed(personalObjectsToShow: ObjectsMyInfoData?) {
        if (personalObjectsShowedLiveData.value != personalObjectsToShow) {
            personalObjectsShowedLiveData.postValue(personalObjectsToShow)
        }
    }

    private fun updateCommonGeofencesShowed(commonGeofencesToShow: List<GeofenceItem>) {
        if (geofencesShowedLiveData.value != commonGeofencesToShow) {
            geofencesShowedLiveData.postValue(commonGeofencesToShow)
        }
    }

    private fun updateFreeStationsShowed(stationsToShow: List<StationItem>) {
        if (stationsShowedLiveData.value != stationsToShow) {
            stationsShowedLiveData.postValue(stationsToShow)
        }
    }

    private fun updateObjectStationsShowed(objectStationsToShow: List<StationItem>) {
        if (objectStationsShowedLiveData.value != objectStationsToShow) {
            objectStationsShowedLiveData.postValue(objectStationsToShow)
        }
    }

    fun getCurrentRentState(): RentalFlowState {
        return _currentRentFlowState
    }

    /**
     * Does nothing when the new state equals the current one. For example, updating
     * FreeState(false, true) to an identical FreeState triggers neither the button callback nor
     * any marker refresh. On a real change, the state field, the LiveData and the button callback
     * are updated first, and then the work for the target state runs.
     */
    fun updateCurrentRentState(rentFlowState: RentalFlowState) {
        val previousRentFlowState = _currentRentStateLiveData.value
        if (_currentRentStateLiveData.value != rentFlowState) {
            _currentRentStateLiveData.value = rentFlowState
            _currentRentFlowState = rentFlowState
            updateButtonsAfterChangeRentFlowStateCallback.invoke(rentFlowState)

            when (rentFlowState) {
                is RentalFlowState.InitState -> {
                    // Entering InitState restarts the personal-objects timer with 0L.
                    onStartTimerForPersonalObjectsCallback.invoke(0L)
                }
                is RentalFlowState.FreeState -> {
                    // Leaving for free browsing removes personal objects from the map and empties
                    // the object-stations list.
                    _rentalObjectsInfoForMap.postValue(null)
                    clearStationsPersonal()

                    // Coming from ManageState, any selection is cleared and free markers come
                    // back. Otherwise markers are redrawn only when selected mode toggles. For
                    // example, going from FreeState(isSelectedMode = false) to
                    // FreeState(isSelectedMode = true) redraws, while a change of
                    // hasPersonalObjects alone does not.
                    when (previousRentFlowState) {
                        is RentalFlowState.ManageState -> {
                            rentalMapSelectedState.clearAllSelectedItems()
                            updateSelectedMarkerView()
                        }
                        else -> {
                            val previousSelectedMode =
                                previousRentFlowState is RentalFlowState.FreeState &&
                                        previousRentFlowState.isSelectedMode

                            when {
                                previousSelectedMode && !rentFlowState.isSelectedMode -> {
                                    updateSelectedMarkerView()
                                }
                                !previousSelectedMode && rentFlowState.isSelectedMode -> {
                                    updateSelectedMarkerView()
                                }
                            }
                        }
                    }
                }
                is RentalFlowState.ManageState -> {
                    // Selection is cleared before hiding, so that updateSelectedMarkerView sees
                    // ManageState with nothing selected and hides the free layers.
                    rentalMapSelectedState.clearAllSelectedItems()

                    hideFreeObjects()
                    hideFreeStations()
                    updateSelectedMarkerView()

                    // Each personal object is copied and marked selected only if its id equals
                    // lastKnownActiveRentalObjectId. If that id is null, nothing is marked.
                    _personalObjectsCachedData = _personalObjectsCachedData?.copy(
                        objects = _personalObjectsCachedData?.objects.orEmpty().map { objectInfo ->
                            objectInfo.copy().apply {
                                selected =
                                objectInfo.objectId == lastKnownActiveRentalObjectId
                            }
                        }
                    )

                    _rentalObjectsInfoForMap.postValue(
                        RentalObjectsForMap(_personalObjectsCachedData?.objects)
                    )

                    // Coming from InitState, the personal-objects timer receives 1L. Coming from
                    // any other state, it receives 0L. In both cases the object-stations timer
                    // receives 0L when stations are enabled.
                    when (previousRentFlowState) {
                        is RentalFlowState.InitState -> {
                            onStartTimerForPersonalObjectsCallback.invoke(1L)

                            if (constructorSetupRentalFlow.isStationsEnabled) {
                                onStartTimerForObjectStationsCallback.invoke(0L)
                            }
                        }
                        else -> {
                            onStartTimerForPersonalObjectsCallback.invoke(0L)

                            if (constructorSetupRentalFlow.isStationsEnabled) {
                                onStartTimerForObjectStationsCallback.invoke(0L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null argument is ignored. The selection is stored first, and the following state update
     * turns on selected mode. If the state was already FreeState in selected mode, that update is
     * equal and skipped, so updateSelectedMarkerView is called directly afterwards.
     */
    fun onMarkerObjectClick(objectsFreeCoords: ObjectsFreeCoords?) {
        if (objectsFreeCoords != null) {
            val selectedObject =
                SelectedObject(objectsFreeCoords.objectId)
            // A missing location falls back to a default LatLngNew.
            val selectedObjectForMap =
                SelectedObjectForMap(
                    objectsFreeCoords.objectId, objectsFreeCoords.location ?: LatLngNew(),
                    objectsFreeCoords,
                    isNeedDrawMarker = false
                )

            rentalMapSelectedState.updateSelectedObjectInfo(
                selectedObject, selectedObjectForMap
            )

            updateCurrentRentState(
                RentalFlowState.FreeState(
                    isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                    hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
                )
            )

            updateSelectedMarkerView()
        }
    }

    /**
     * Selects an object from a cluster's list and keeps the cluster attached. Markers are redrawn
     * only through updateCurrentRentState, which redraws only when selected mode toggles or the
     * previous state was ManageState.
     */
    fun showObjectFromCluster(
        objectsFreeCoords: ObjectsFreeCoords,
        clusterInfo: FreeMarker.FreeObjectsCluster
    ) {
        val selectedObject =
            SelectedObject(objectsFreeCoords.objectId)
        val selectedObjectForMap =
            SelectedObjectForMap(
                objectsFreeCoords.objectId, objectsFreeCoords.location ?: LatLngNew(),
                objectsFreeCoords,
                isNeedDrawMarker = false
            )

        rentalMapSelectedState.updateSelectedObjectInfo(
            selectedObject,
            selectedObjectForMap,
            selectedClusterObject = clusterInfo
        )

        updateCurrentRentState(
            RentalFlowState.FreeState(
                isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
            )
        )
    }

    /**
     * If stationId is not in the station cache, the station is null and the object is selected
     * without a station.
     */
    fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        val stationSelectedItem = _stationsCachedData.find { it.id == stationId }

        val selectedObject =
            SelectedObject(objectsFreeCoords.objectId)
        val selectedObjectForMap =
            SelectedObjectForMap(
                objectsFreeCoords.objectId, objectsFreeCoords.location ?: LatLngNew(),
                objectsFreeCoords,
                isNeedDrawMarker = false
            )

        rentalMapSelectedState.updateSelectedObjectInfo(
            selectedObject, selectedObjectForMap, stationSelectedItem
        )

        updateCurrentRentState(
            RentalFlowState.FreeState(
                isSelectedMode = rentalMapSelectedState.isSelectedMode(),
                hasPersonalObjects = !_personalObjectsCachedData?.objects.isNullOrEmpty()
            )
        )
        updateSelectedMarkerView()
    }

    private fun clearStationsPersonal() {
        updateObjectStationsShowed(emptyList())
    }

    /**
     * Returns the stored active id only in ManageState. In every other state it returns null, even
     * if an id is stored.
     */
    fun getActivePersonalObjectId(): Long? {
        val currentRent = getCurrentRentState()

        return when (currentRent) {
            is RentalFlowState.ManageState -> lastKnownActiveRentalObjectId
            else -> null
        }
    }

    /**
     * Object stations are shown only in ManageState and only while personal objects exist. In
     * every other case the list is emptied, and a null response counts as empty.
     */
    fun handleObjectStationsSuccessResponse(stationsData: StationsData?) {
        when (getCurrentRentState()) {
            is RentalFlowState.ManageState -> {
                val personalObjects = _personalObjectsCachedData?.objects

                if (personalObjects.isNullOrEmpty()) {
                    updateObjectStationsShowed(emptyList())
                    return
                }

                updateObjectStationsShowed(stationsData?.items ?: emptyList())
            }
            else -> {
                updateObjectStationsShowed(emptyList())
            }
        }
    }

    /**
     * The cache is replaced in every state, while stations are shown only in FreeState. A selected
     * station is matched by id in the new list. If it is gone, the selection is dropped, and in
     * that case every station is shown with isStationSelected = false.
     */
    fun handleStationsSuccessResponse(stationsData: StationsData?) {
        _stationsCachedData = stationsData?.items ?: emptyList()

        when (getCurrentRentState()) {
            is RentalFlowState.FreeState -> {
                val currentSelectedStation = rentalMapSelectedState.selectedStationItem

                if (currentSelectedStation != null) {
                    val newSelectedStationsData = _stationsCachedData.map {
                        it.copy(isStationSelected = currentSelectedStation.id == it.id)
                    }

                    val found = newSelectedStationsData.any { stationItem ->
                        stationItem.isStationSelected
                    }

                    if (!found) {
                        rentalMapSelectedState.clearSelectedStationItem()
                    }

                    updateFreeStationsShowed(
                        newSelectedStationsData
                    )
                } else {
                    updateFreeStationsShowed(_stationsCachedData)
                }
            }
            else -> {
                hideFreeStations()
            }
        }
    }

    /**
     * The add-rental flag comes from the cached canAddRentalData. This is null if personal objects
     * have never loaded.
     */
    fun onBackToMyRentsClick() {
        updateCurrentRentState(
            RentalFlowState.ManageState(
                isCanAddRentalButtonNeedShow = objectRentFlowType.isCanAddMore(
                    _personalObjectsCachedData?.canAddRentalData
                )
            )
        )
    }

    /**
     * Marks the cluster as selected without changing the rent state. The highlight is therefore
     * drawn only if the state is already FreeState in selected mode. The cluster's item list is
     * then opened.
     */
    fun onClusterObjectClick(clusterInfo: FreeMarker.FreeObjectsCluster) {
        rentalMapSelectedState.selectedCluster = clusterInfo
        updateSelectedMarkerView()

        onShowClusterItemsBottomDialogFragmentCallback.invoke(clusterInfo)
    }

    /**
     * Clears any selection. In FreeState, the state is updated with isSelectedMode read after
     * clearing, which normally ends selected mode. In ManageState, the rental-stop photo screen is
     * also closed. The final redraw runs in every state.
     */
    fun onMapClick() {
        val currentRentState = getCurrentRentState()

        when (currentRentState) {
            is RentalFlowState.FreeState -> {
                if (rentalMapSelectedState.isSelectedMode()) {
                    rentalMapSelectedState.clearAllSelectedItems()

                    updateCurrentRentState(
                        currentRentState.copy(
                            isSelectedMode = rentalMapSelectedState.isSelectedMode()
                        )
                    )
                }
            }
            is RentalFlowState.ManageState -> {
                if (rentalMapSelectedState.isSelectedMode()) {
                    rentalMapSelectedState.clearAllSelectedItems()
                }

                if (currentRentState.sharingRentalStopPhotosBundle != null) {
                    updateCurrentRentState(
                        currentRentState.copy(sharingRentalStopPhotosBundle = null)
                    )
                }
            }
            is RentalFlowState.InitState -> Unit
        }

        updateSelectedMarkerView()
    }

    /**
     * Stores the station as selected, redraws, and opens its info dialog. Like cluster clicks,
     * this leaves the rent state untouched.
     */
    fun onMarkerStationClick(stationItem: StationItem) {
        rentalMapSelectedState.selectedStationItem = stationItem

        updateSelectedMarkerView()

        onShowStationInfoBottomDialogFragmentCallback.invoke(stationItem)
    }

    /**
     * Reopens the list for whatever is selected, in this order: station first, then cluster. With
     * neither, it falls back to a map click, which clears the selection.
     */
    fun handleGoToObjectsListButtonClick() {
        val selectedStationItem = rentalMapSelectedState.selectedStationItem
        val selectedClusterObject = rentalMapSelectedState.selectedCluster

        if (selectedStationItem != null) {
            onMarkerStationClick(selectedStationItem)
        } else if (selectedClusterObject != null) {
            onClusterObjectClick(selectedClusterObject)
        } else {
            onMapClick()
        }
    }

    /**
     * Both timers start with 0L, and the object-stations timer only when stations are enabled.
     */
    fun startTimerForUpdates() {
        onStartTimerForPersonalObjectsCallback.invoke(0L)

        if (constructorSetupRentalFlow.isStationsEnabled) {
            onStartTimerForObjectStationsCallback.invoke(0L)
        }
    }

    /**
     * Opens the rental-stop photo screen only when the bundle's object is among the cached
     * personal objects, the state is ManageState and no bundle is open yet. An empty or missing
     * list does nothing.
     */
    fun openRentStopFeedbackScreen(sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle) {
        val currentRent = getCurrentRentState()
        val messageObjectId = sharingRentalStopPhotosBundle.objectId
        val personalObjectsList = _personalObjectsCachedData?.objects

        if (!personalObjectsList.isNullOrEmpty()) {
            run {
                // return@run leaves only the run block once a match is found. If the loop finds no
                // match, the plain return below exits the whole method.
                personalObjectsList.forEach { objectInfo ->
                    if (objectInfo.objectId == messageObjectId) {
                        return@run
                    }
                }

                return
            }

            if (currentRent is RentalFlowState.ManageState) {
                if (currentRent.sharingRentalStopPhotosBundle == null) {
                    updateCurrentRentState(
                        currentRent.copy(
                            sharingRentalStopPhotosBundle = sharingRentalStopPhotosBundle
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless a ManageState currently holds a bundle.
     */
    fun closeRentStopFeedbackScreen() {
        val currentRent = getCurrentRentState()

        if (currentRent is RentalFlowState.ManageState) {
            if (currentRent.sharingRentalStopPhotosBundle != null) {
                updateCurrentRentState(
                    currentRent.copy(
                        sharingRentalStopPhotosBundle = null
                    )
                )
            }
        }
    }

    /**
     * Picks the nearest thing to select: a free marker or cluster, or a station with objects.
     * Stations with a null or non-positive objectsCount do not count. If there is neither a free
     * marker nor such a station, an "objects not found" dialog is raised through setScreenEvent.
     */
    fun searchTheNearestObject(lastUserLocation: LatLngNew) {
        val freeObjectsShowedData = _filteredFreeObjectsCachedData

        val stationsData = _stationsCachedData

        if (freeObjectsShowedData.isEmpty() && (stationsData.isEmpty() || stationsData.all { (it.objectsCount ?: 0) <= 0 })) {
            setScreenEvent(
                ConstructorRentalFlowEventsSealed.OpenMaterialDialogWithError(
                    data = StringInner.createStringRes(R.string.objects_not_found)
                )
            )
        } else {
            // Both helpers may return null. The second element of each pair is compared below as
            // the distance.
            val foundObject = getNearestObjectAndDistance(
                lastUserLocation,
                freeObjectsShowedData
            )
            val foundStation = getNearestStationWithObjectsAndDistance(
                lastUserLocation,
                stationsData
            )

            when {
                foundObject == null && foundStation == null -> {
                    setScreenEvent(
                        ConstructorRentalFlowEventsSealed.OpenMaterialDialogWithError(
                            data = StringInner.createStringRes(R.string.objects_not_found)
                        )
                    )
                }
                foundObject != null && foundStation != null -> {
                    // A station wins only when strictly closer. For example, station at 120
                    // against object at 120 selects the object.
                    if (foundStation.second < foundObject.second) {
                        onMarkerStationClick(foundStation.first)
                    } else {
                        when (val freeMarker = foundObject.first) {
                            is FreeMarker.FreeObjectsCluster -> {
                                onClusterObjectClick(freeMarker)
                            }
                            is FreeMarker.FreeObjectsMarker -> {
                                onMarkerObjectClick(freeMarker.objectInfo)
                            }
                        }
                    }
                }
                foundObject != null -> {
                    when (val freeMarker = foundObject.first) {
                        is FreeMarker.FreeObjectsCluster -> {
                            onClusterObjectClick(freeMarker)
                        }
                        is FreeMarker.FreeObjectsMarker -> {
                            onMarkerObjectClick(freeMarker.objectInfo)
                        }
                    }
                }
                foundStation != null -> {
                    onMarkerStationClick(foundStation.first)
                }
            }
        }
    }

    /**
     * Reports the new id through the callback. By default, the personal-objects timer is also
     * restarted with 0L. Nothing local changes here: lastKnownActiveRentalObjectId is updated only
     * when a later response passes through the filter callback.
     */
    fun changeActiveRentalObjectId(
        newActiveRentalObjectId: Long,
        isUpdateJustNowNeed: Boolean = true
    ) {
        onUpdateActiveRentalObjectId.invoke(newActiveRentalObjectId)

        if (isUpdateJustNowNeed) {
            onStartTimerForPersonalObjectsCallback.invoke(0L)
        }
    }
}
