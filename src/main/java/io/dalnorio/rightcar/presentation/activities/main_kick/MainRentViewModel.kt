/*
 * Backs the kick-sharing rental map screen by wiring a RentalObjectsManager to network loads and
 * timers. The manager decides what to load through callbacks; the matching load method here
 * fetches on Dispatchers.IO and hands successes back to the manager. Failures go to
 * addNewRequestError under a string key, and the keys "personal_objects" and "free_objects" are
 * mapped to a retry that restarts the update timers. Two ticker channels poll personal objects and
 * object stations, and starting either one cancels its previous channel first. One-shot UI
 * requests sit in a single StateFlow, where each show call sets a field and the UI must call the
 * matching clear.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.analytics.events.rental.map.KickSharingRentalMapAnalyticsEvent
import io.dalnorio.rightcar.utils.managers.RentalObjectsManager
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import timber.log.Timber

class MainRentViewModel(
    private val useCase: MainRentUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModel() {

    /**
     * Holds the profile's name and phone; the profile observer posts to it only when the pair
     * changes.
     */
    val profileNamePhoneLiveData = MutableLiveData<Pair<String, String>>()

    /**
     * Null means the personal-objects poll is not running; stopTimerForUpdates cancels the channel
     * and resets it to null.
     */
    private var tickerChannelForObjectsRequest: ReceiveChannel<Unit>? = null
    private var tickerChannelForObjectStationsRequest: ReceiveChannel<Unit>? = null
    private val rentalObjectsManager: RentalObjectsManager
    /**
     * The same flow type goes to the manager and, during init, to the use case.
     */
    private val objectRentFlowType = KickSharing

    // must be initialized before initObservers() runs in init
    private val observerProfile = Observer<ProfileDataEntity?> {
        // A null profile skips the name/phone update, but updateVehicleTypes below still runs and
        // passes null supported vehicles to the manager.
        it?.let {
            val namePhone = Pair(it.name ?: "", it.getPhoneNumber())
            // Pair equality compares both strings, so an unchanged name and phone post nothing.
            if (profileNamePhoneLiveData.value != namePhone) profileNamePhoneLiveData.postValue(namePhone)
        }
        updateVehicleTypes(it)
    }

    init {
        // These keys match the ones passed to addNewRequestError. Only failures under these two
        // keys get a retry here, and both retry through startTimerForUpdates.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                "personal_objects" to { startTimerForUpdates() },
                "free_objects" to { startTimerForUpdates() }
            )
        )

        // The callbacks let the manager drive loading, timers and dialogs in this ViewModel. Their
        // results come back through the manager's handle*SuccessResponse methods.
        rentalObjectsManager = RentalObjectsManager(
            objectRentFlowType = objectRentFlowType,
            updateButtonsAfterChangeRentFlowStateCallback = { newRentFlowState ->
                updateButtonsAfterChangeRentFlowState(newRentFlowState)
            },
            onLoadGeofencesCallback = { loadGeofences() },
            onLoadFreeObjectsCallback = { loadFreeObjects() },
            onLoadStationsCallback = {
                loadStations()
            },
            onClearSelectedPersonalObjectId = { launchAtViewModelScope { useCase.clearSelectedObjectId() } },
            onStartTimerForPersonalObjectsCallback = { startTimerForPersonalObjectsUpdate(it) },
            onStartTimerForObjectStationsCallback = { startTimerForObjectStationsUpdate(it) },
            onShowStationInfoBottomDialogFragmentCallback = { stationItem ->
                showStationInfoBottomDialogFragment(
                    stationItem
                )
            },
            onShowClusterItemsBottomDialogFragmentCallback = { cluster -> showClusterItemsBottomDialogFragment(cluster) }
        )

        // Order matters: the profile observer and the active-object collector start first. The use
        // case then learns the flow type, and only then is the manager put into InitState.
        initObservers()
        useCase.updateCurrentObjectRentFlowType(objectRentFlowType)
        updateCurrentRentState(InitState())
    }

    private fun updateButtonsAfterChangeRentFlowState(newRentFlowState: RentFlowState) {
        // In FreeState the first four map buttons are shown and the fifth follows
        // hasPersonalObjects; every other state hides all five.
        when (newRentFlowState) {
            is FreeState -> {
                launchAtViewModelScope {
                    useCase.updateMapButtonsVisibility(
                        true,
                        true,
                        true,
                        true,
                        newRentFlowState.hasPersonalObjects
                    )
                }
            }
            else -> launchAtViewModelScope {
                useCase.updateMapButtonsVisibility(
                    false,
                    false,
                    false,
                    false,
                    false
                )
            }
        }
    }

    fun checkDeepLinks(isPushDeeplink: (Boolean) -> Unit) {
        launchAtViewModelScope {
            // The callback runs only when the use case returns true; it is never called with
            // false.
            if (useCase.isPushesDeeplinkStartWithReset()) {
                isPushDeeplink(true)
            }
        }
    }

    val mapRentFlowTypes
        get() = rentalObjectsManager.mapRentFlowTypes

    private fun updateVehicleTypes(profile: ProfileDataEntity?) {
        rentalObjectsManager.updateVehicleTypes(profile?.getSupportedVehicles())
    }

    /**
     * Evaluated on each access, so it reads the location use case every time.
     */
    val userLastLatLng get() = userLocationUseCase.getLatUserLocation()

    fun startTimerForUpdates() {
        rentalObjectsManager.startTimerForUpdates()
    }

    private fun startTimerForPersonalObjectsUpdate(initialDelay: Long = 0) {
        // stopTimerForUpdates cancels and nulls the channel, so the null check below always passes
        // and a fresh ticker replaces any running one.
        stopTimerForUpdates()

        if (tickerChannelForObjectsRequest == null) {
            // initialDelay is taken as minutes and the period as 60000 ms. With initialDelay = 2
            // the first tick comes after 120000 ms and then every 60 s; the default 0 ticks at
            // once.
            tickerChannelForObjectsRequest =
                ticker(60000L, TimeUnit.MINUTES.toMillis(initialDelay))
        }

        launchAtViewModelScope {
            tickerChannelForObjectsRequest?.let {
                // The loop runs until the channel is cancelled by stopTimerForUpdates, and each
                // tick starts one personal-objects load.
                for (event in it) {
                    Timber.e("tickerChannel ${tickerChannelForObjectsRequest} = $event")
                    loadPersonalObjects()
                }
            }
        }
    }

    private fun startTimerForObjectStationsUpdate(initialDelay: Long = 0) {
        // Same restart pattern and timing as the personal-objects ticker, but stopping uses its
        // own channel.
        stopTimerForObjectStationsUpdates()

        if (tickerChannelForObjectStationsRequest == null) {
            tickerChannelForObjectStationsRequest =
                ticker(60000L, TimeUnit.MINUTES.toMillis(initialDelay))
        }
        launchAtViewModelScope {
            tickerChannelForObjectStationsRequest?.let { channel ->
                for (event in channel) {
                    // A tick with no selected personal object id loads nothing but leaves the
                    // ticker running.
                    rentalObjectsManager.selectedPersonalObjectId?.let { objectId ->
                        Timber.e("tickerChannel2 ${tickerChannelForObjectStationsRequest} = $event")
                        loadObjectStations(objectId)
                    }
                }
            }
        }
    }

    /**
     * Public so the screen can pause polling; onCleared also calls it.
     */
    fun stopTimerForUpdates() {
        tickerChannelForObjectsRequest?.cancel()
        tickerChannelForObjectsRequest = null
    }

    fun stopTimerForObjectStationsUpdates() {
        tickerChannelForObjectStationsRequest?.cancel()
        tickerChannelForObjectStationsRequest = null
    }

    /**
     * These getters read the manager's LiveData on each access; the manager owns the data, and
     * this class only exposes it.
     */
    val currentRentStateLiveData
        get() = rentalObjectsManager.currentRentStateLiveData

    val personalObjectsLiveData
        get() = rentalObjectsManager.personalObjectsShowedLiveData

    val freeObjectsNewLiveData
        get() = rentalObjectsManager.freeObjectsShowedLiveData

    val commonGeofencesLiveData
        get() = rentalObjectsManager.geofencesShowedLiveData

    private fun loadFreeObjects() {
        launchAtViewModelScope {
            // The request runs on Dispatchers.IO and the result is handled back in the launching
            // scope. A success is expected to carry non-null data because of the !! below.
            launch {
                val response = async(Dispatchers.IO) { useCase.loadFreeObjects() }.await()
                if (response.isSuccess) {
                    rentalObjectsManager.handleFreeObjectsSuccessResponse(response.data!!.freeMarkers)
                } else {
                    // The "free_objects" key has a retry entry in the init map.
                    addNewRequestError(response.failure, "free_objects")
                }
            }
        }
    }

    private fun loadPersonalObjects() {
        launchAtViewModelScope {
            launch {
                val response = async(Dispatchers.IO) { useCase.loadPersonalObjects() }.await()
                if (response.isSuccess) {
                    // The data goes to the manager as is, even when null.
                    rentalObjectsManager.handlePersonalObjectsSuccessResponse(response.data)
                } else {
                    addNewRequestError(response.failure, "personal_objects")
                }
            }
        }
    }

    private fun loadObjectStations(objectId: Long) {
        launchAtViewModelScope {
            launch {
                val response = async(Dispatchers.IO) { useCase.loadStationsByObjectId(objectId) }.await()
                if (response.isSuccess) {
                    rentalObjectsManager.handleObjectStationsSuccessResponse(response.data)
                } else {
                    // No retry is mapped for "object_stations" in init; the stations ticker keeps
                    // reloading while an object is selected.
                    addNewRequestError(response.failure, "object_stations")
                }
            }
        }
    }

    /**
     * Calls the use case on every access rather than caching the flow.
     */
    val allSubscriptionsSetupFlow get() = useCase.getAllSubscriptionsSetupFlow()

    fun isGoBackToObjectListButtonNeedShow() =
        rentalObjectsManager.isGoBackToObjectListButtonNeedShow()

    fun handleGoToObjectsListButtonClick() {
        rentalObjectsManager.handleGoToObjectsListButtonClick()
    }

    /**
     * Holds every one-shot screen intent (dialogs, QR scanner, filter, navigation). A show/open
     * method sets one field, and the UI calls the matching clear method after acting on it.
     */
    private val _mainRentScreenIntentsUiState = MutableStateFlow(MainRentScreenIntentsUiState())
    val mainRentScreenIntentsUiState: StateFlow<MainRentScreenIntentsUiState>
        get() = _mainRentScreenIntentsUiState

    private val _filterCompaniesResponseLiveData = MutableLiveData<NetworkResultNew<CompaniesResponse>>()
    val filterCompaniesResponseLiveData get() = _filterCompaniesResponseLiveData
    /**
     * Cache of the last successful companies load, so later filter opens skip the network.
     */
    private var companiesResponse: CompaniesResponse? = null

    private fun loadFilterCompanies() {
        // On success the progress dialog is left as is and the filter intent is emitted; only a
        // failure clears it here.
        showProgressDialog()
        launchAtViewModelScope {
            val networkResult = async(Dispatchers.IO) { useCase.getCompaniesWithFilter() }.await()
            if (networkResult.isSuccess) {
                companiesResponse = networkResult.data
                startFilterOpenIntent(companiesResponse)
            } else {
                clearProgressDialog()
                // Only failed results are posted here; successes reach the UI through the filter
                // intent.
                _filterCompaniesResponseLiveData.postValue(networkResult)
            }
        }
    }

    private fun loadGeofences() {
        launchAtViewModelScope {
            val response = async(Dispatchers.IO) { useCase.loadCommonGeofences() }.await()
            if (response.isSuccess) {
                // Missing geofences become an empty list, so the manager always receives a list.
                rentalObjectsManager.handleGeofencesSuccessResponse(response.data?.geofences ?: listOf())
            } else {
                addNewRequestError(response.failure, "geofences")
            }
        }
    }

    private fun loadStations() {
        launchAtViewModelScope {
            val response = async(Dispatchers.IO) { useCase.loadStations() }.await()
            if (response.isSuccess) {
                rentalObjectsManager.handleStationsSuccessResponse(response.data)
            } else {
                addNewRequestError(response.failure, "stations")
            }
        }
    }

    val stationsCommonListForMap get() = rentalObjectsManager.stationsShowedLiveData

    val stationsPersonalListForMap
        get() = rentalObjectsManager.objectStationsShowedLiveData

    fun clearAuth() {
        launchAtViewModelScope { useCase.logout() }
    }

    fun updateCurrentRentState(rentFlowState: RentFlowState) {
        rentalObjectsManager.updateCurrentRentState(rentFlowState)
    }

    /**
     * Lazy, so it keeps whatever object the manager exposes at first access.
     */
    val selectedObjectInfo by lazy { rentalObjectsManager.selectedObjectInfo }

    fun onMarkerObjectClick(objectsFreeCoords: ObjectsFreeCoords?) {
        rentalObjectsManager.onMarkerObjectClick(objectsFreeCoords)
    }

    fun onClusterObjectClick(clusterInfo: FreeMarker.FreeObjectsCluster) {
        rentalObjectsManager.onClusterObjectClick(clusterInfo)
    }

    fun onMapClick() {
        rentalObjectsManager.onMapClick()
    }

    fun onMarkerGeofenceClick(geofenceItem: GeofenceItem) {
        // The hospital check comes first, so a hospital geofence opens the office dialog even with
        // blank text. Any other geofence needs a non-blank title or description, or the click does
        // nothing.
        if (geofenceItem.isGeoFenceHospital) {
            showOfficeInfoBottomDialogFragment(geofenceItem)
        } else if (geofenceItem.areTitleOrDescriptionNotBlank()) {
            showGeoPointInfoBottomDialogFragment(geofenceItem)
        }
    }

    fun onMarkerStationClick(stationItem: StationItem) {
        rentalObjectsManager.onMarkerStationClick(stationItem)
    }

    fun showObjectFromCluster(objectsFreeCoords: ObjectsFreeCoords, clusterInfo: FreeMarker.FreeObjectsCluster) {
        rentalObjectsManager.showObjectFromCluster(objectsFreeCoords, clusterInfo)
    }

    fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        rentalObjectsManager.showObjectFromStation(objectsFreeCoords, stationId)
    }

    val selectedObjectInfoForMap by lazy { rentalObjectsManager.selectedObjectInfoForMap }

    val rentedObjectsInfoForMap by lazy { rentalObjectsManager.rentedObjectsInfoForMap }

    fun updateSelectedObjectWithObjectInfo(objectInfo: ObjectInfo?) {
        rentalObjectsManager.updateSelectedObjectWithObjectInfo(objectInfo)
    }

    fun backToMyRents() {
        rentalObjectsManager.onBackToMyRentsClick()
    }

    fun changeActivePersonalObjectId(objectId: Long?) {
        // Both null and -1 mean no active object, so changeActivePersonalObjectId(-1) passes null
        // to the manager.
        rentalObjectsManager.changeActivePersonalObjectId(if (objectId == null || objectId == -1L) null else objectId)
    }

    fun bottomSheetIsHidden() {
        // Hiding the bottom sheet is handled exactly like tapping empty map.
        onMapClick()
    }

    private val _updateUserLocationIntent = SingleLiveEvent<Boolean?>()
    val updateUserLocationIntent get() = _updateUserLocationIntent

    fun enableGoogleMapLocationWithCenterMap() {
        // The map is recentred on the user only when no object is selected on it.
        if (selectedObjectInfoForMap.value == null) {
            _updateUserLocationIntent.postValue(true)
        }
    }

    fun clearUpdateUserLocationIntent() {
        _updateUserLocationIntent.call()
    }

    private val _changeVisibilityForRegionsBtnIntent = SingleLiveEvent<Boolean>()
    val changeVisibilityForRegionsBtnIntent get() = _changeVisibilityForRegionsBtnIntent

    private val _changeVisibilityForFilterBtnIntent = SingleLiveEvent<Boolean>()
    val changeVisibilityForFilterBtnIntent get() = _changeVisibilityForFilterBtnIntent


    fun isCurrentStateFreeSelected(): Boolean {
        // True only for a FreeState in selected mode; every other state gives false.
        return rentalObjectsManager.getCurrentRentState().let { rentFlowState ->
            rentFlowState is FreeState && rentFlowState.isSelectedMode
        }
    }

    fun openDriverNavigation() {
        // getAndUpdate is inline, so the bare return exits openDriverNavigation and leaves the
        // state untouched. A second call before clearOpenDriverIntent emits nothing.
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenDriverNavigationIntent = if (state.openDriverNavigationIntent != true) {
                true
            } else return // already set: not a new event
            state.copy(openDriverNavigationIntent = newOpenDriverNavigationIntent)
        }
    }

    fun clearOpenDriverIntent() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openDriverNavigationIntent = false)
        }
    }

    private fun showOfficeInfoBottomDialogFragment(geofenceItem: GeofenceItem) {
        // Tapping the same geofence twice before clearShowOfficeInfoBottomFragment is ignored,
        // because the field already equals it and the bare return skips the update.
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenOfficeInfoFragmentIntent = if (state.openOfficeInfoFragmentIntent != geofenceItem) {
                geofenceItem
            } else return // already set: not a new event
            state.copy(openOfficeInfoFragmentIntent = newOpenOfficeInfoFragmentIntent)
        }
    }

    fun clearShowOfficeInfoBottomFragment() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openOfficeInfoFragmentIntent = null)
        }
    }

    private fun showGeoPointInfoBottomDialogFragment(geofenceItem: GeofenceItem) {
        // Same dedupe rule: an equal geofence already pending is not re-emitted until
        // clearShowGeoPointInfoBottomFragment.
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenGeoPointInfoFragmentIntent = if (state.openGeoPointInfoFragmentIntent != geofenceItem) {
                geofenceItem
            } else return
            state.copy(openGeoPointInfoFragmentIntent = newOpenGeoPointInfoFragmentIntent)
        }
    }

    fun clearShowGeoPointInfoBottomFragment() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openGeoPointInfoFragmentIntent = null)
        }
    }

    private fun showStationInfoBottomDialogFragment(stationItem: StationItem) {
        // Reached through the manager's station-dialog callback; an equal station still pending is
        // not re-emitted.
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenStationInfoFragmentIntent = if (state.openStationInfoFragmentIntent != stationItem) {
                stationItem
            } else return
            state.copy(openStationInfoFragmentIntent = newOpenStationInfoFragmentIntent)
        }
    }

    fun clearShowStationInfoBottomDialogFragmentIntent() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openStationInfoFragmentIntent = null)
        }
    }

    private fun showClusterItemsBottomDialogFragment(clusterInfo: FreeMarker.FreeObjectsCluster) {
        // Reached through the manager's cluster-dialog callback with the same dedupe on an equal
        // pending cluster.
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenClusterItemsFragmentIntent = if (state.openClusterItemsFragmentIntent != clusterInfo) {
                clusterInfo
            } else return
            state.copy(openClusterItemsFragmentIntent = newOpenClusterItemsFragmentIntent)
        }
    }

    fun clearShowClusterItemsBottomDialogIntent() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openClusterItemsFragmentIntent = null)
        }
    }

    fun openQrFinderScanner() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newOpenQrScannerIntent = if (state.openQrScannerIntent != true) {
                // The analytics event is sent only when the scanner intent is not already pending.
                startSendingAnalyticsCustomEvent(KickSharingRentalMapAnalyticsEvent.generateSearchByQrClickEvent())
                true
            } else return
            state.copy(openQrScannerIntent = newOpenQrScannerIntent)
        }
    }

    fun clearOpenQrFinderScannerIntent() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(openQrScannerIntent = false)
        }
    }

    fun openFilterBottom() {
        // Only the first open, or one after a failed load, hits the network, because
        // companiesResponse is set only on success.
        companiesResponse?.let {
            startFilterOpenIntent(it)
        } ?: loadFilterCompanies()
    }

    private fun startFilterOpenIntent(companiesResponse: CompaniesResponse?) {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            val newFilterCompaniesResponse = if (state.filterOpenIntentLiveData != companiesResponse) {
                companiesResponse
            } else return
            state.copy(filterOpenIntentLiveData = newFilterCompaniesResponse)
        }
    }

    fun clearFilterOpenIntent() {
        _mainRentScreenIntentsUiState.getAndUpdate { state ->
            state.copy(filterOpenIntentLiveData = null)
        }
    }

    /**
     * The walking route to the selected object's card: the map draws it with the selected object.
     */
    fun setDirectionRoute(googleDirectionRoute: GoogleDirectionRouteResponse?) {
        // Does nothing when no object is selected; a null route replaces any route stored on the
        // selected object.
        selectedObjectInfoForMap.value?.let { selectedObjectInfoForMap.postValue(it.copy(objectDirectionRoute = googleDirectionRoute)) }
    }

    private fun initObservers() {
        // observeForever has no lifecycle owner, so clearObservers must remove it in onCleared.
        useCase.profile.observeForever(observerProfile)
        initBackgroundObserverIO {
            useCase.kickSharingActiveObjectIdFlow.collect {
                // -1 marks no active object: station polling stops instead of changing the active
                // id.
                if (it != -1L) {
                    changeActivePersonalObjectId(it)
                } else {
                    stopTimerForObjectStationsUpdates()
                }
            }
        }
    }

    private fun clearObservers() {
        useCase.profile.removeObserver(observerProfile)
    }

    override fun onCleared() {
        // The profile observer is removed and both tickers are cancelled before the base class
        // clears.
        clearObservers()
        stopTimerForUpdates()
        stopTimerForObjectStationsUpdates()
        super.onCleared()
    }
}
