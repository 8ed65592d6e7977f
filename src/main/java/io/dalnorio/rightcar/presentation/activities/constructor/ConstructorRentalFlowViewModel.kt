/*
 * Drives the map screen of the constructor rental flow. It loads objects, stations and geofences,
 * runs the refresh timers, and turns clicks into one-shot screen intents. Rental state and the map
 * LiveData live in ConstructorRentalFlowObjectsManager. This ViewModel hands that manager
 * callbacks, so the manager can ask for loads, timer changes, button updates and dialogs without
 * owning coroutines itself. Pending dialog and navigation requests are kept as fields of one
 * StateFlow. The screen sets a field, and each one stays set until the matching clear method
 * resets it.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.dalnorio.rightcar.constants.ConstructorConstants
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.multi_rent.MultiRentTitleItem
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.MainRentScreenIntentsUiState
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.managers.constructor.ConstructorRentalFlowObjectsManager
import io.dalnorio.rightcar.utils.rental.RentalFlowState
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ConstructorRentalFlowViewModel(
    internal val useCase: ConstructorRentalFlowUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModel() {

    /**
     * Holds the companies list from the last successful filter request. Once set, openFilterBottom
     * reuses it instead of calling the network again.
     */
    private var companiesResponse: CompaniesResponse? = null

    /**
     * Read once when the ViewModel is built. The same value is given to the objects manager and to
     * useCase.initCurrentRentFlow in init.
     */
    private val currentRentFlowType: CarSharing =
        ConstructorConstants.currentRentalFlow

    val profileNameLiveData = MutableLiveData<String>()

    /**
     * The name is posted only when it differs from the current LiveData value. The supported
     * vehicle types are pushed to the manager on every non-null profile, even when the name is
     * unchanged. A null profile is ignored.
     */
    private val observerProfile = Observer<ProfileDataEntity?> { profile ->
        profile?.let {
            val name = profile.name.orEmpty()
            if (profileNameLiveData.value != name) {
                profileNameLiveData.postValue(name)
            }
            rentalObjectsManager.updateVehicleTypes(it.getSupportedVehicles())
        }
    }

    private var tickerChannelForObjectsRequest: ReceiveChannel<Unit>? = null
    private var tickerChannelForObjectStationsRequest: ReceiveChannel<Unit>? = null

    /**
     * Called by the manager whenever the rental state changes. In FreeState the region, filter, QR
     * and search buttons are shown, and the back-to-my-rentals button appears only if
     * hasPersonalObjects is true. Every other state hides all five buttons.
     */
    private fun updateButtonsAfterChangeRentFlowState(newRentFlowState: RentalFlowState) {
        if (newRentFlowState is RentalFlowState.FreeState) {
            launchAtViewModelScope {
                useCase.updateMapButtonsVisibility(
                    isRegionBtnVisible = true,
                    isFilterButtonVisible = true,
                    isQrScannerBtnVisible = true,
                    isSearchNearBtnVisible = true,
                    isBackToMyRentalsBtnVisible = newRentFlowState.hasPersonalObjects
                )
            }
        } else {
            launchAtViewModelScope {
                useCase.updateMapButtonsVisibility(
                    isRegionBtnVisible = false,
                    isFilterButtonVisible = false,
                    isQrScannerBtnVisible = false,
                    isSearchNearBtnVisible = false,
                    isBackToMyRentalsBtnVisible = false
                )
            }
        }
    }

    /**
     * Asks the location use case on each read, so it can be null and is never cached here.
     */
    val userLastLatLng: LatLngNew?
        get() = userLocationUseCase.getLatUserLocation()

    /**
     * The callback is only ever called with true. When the use case reports no reset deeplink, the
     * callback is not called at all.
     */
    fun checkDeepLinks(isPushDeeplink: (isPushDeeplink: Boolean) -> Unit) {
        launchAtViewModelScope {
            if (useCase.isPushesDeeplinkStartWithReset()) {
                isPushDeeplink(true)
            }
        }
    }

    /**
     * The ViewModel owns networking, timers and dialog intents, while the manager owns the state
     * machine. A null delay coming from the manager becomes 0, so the first timer tick has no
     * wait.
     */
    internal val rentalObjectsManager: ConstructorRentalFlowObjectsManager = ConstructorRentalFlowObjectsManager(
        objectRentFlowType = currentRentFlowType,
        updateButtonsAfterChangeRentFlowStateCallback = { updateButtonsAfterChangeRentFlowState(it) },
        onLoadGeofencesCallback = { loadGeofences() },
        onLoadFreeObjectsCallback = { loadFreeObjects() },
        onLoadStationsCallback = { loadStations() },
        onClearActiveRentalObjectId = { launchAtViewModelScope { useCase.updateActiveRentalObjectId(null) } },
        onUpdateActiveRentalObjectId = { launchAtViewModelScope { useCase.updateActiveRentalObjectId(it) } },
        onStartTimerForPersonalObjectsCallback = { startTimerForPersonalObjectsUpdate(it ?: 0L) },
        onStartTimerForObjectStationsCallback = { startTimerForObjectStationsUpdate(it ?: 0L) },
        onStopTimerForObjectStationsCallback = { stopTimerForObjectStationsUpdates() },
        onShowStationInfoBottomDialogFragmentCallback = { showStationInfoBottomDialogFragment(it) },
        onShowClusterItemsBottomDialogFragmentCallback = { showClusterItemsBottomDialogFragment(it) }
    )
    /**
     * These expose the manager's own LiveData objects rather than copies. The screen therefore
     * observes exactly what the manager posts.
     */
    val currentRentStateLiveData = rentalObjectsManager.currentRentStateLiveData
    val mapRentFlowTypes = rentalObjectsManager.mapRentFlowTypes
    val personalObjectsLiveData = rentalObjectsManager.personalObjectsShowedLiveData
    val freeObjectsNewLiveData = rentalObjectsManager.freeObjectsShowedLiveData
    val commonGeofencesLiveData = rentalObjectsManager.geofencesShowedLiveData

    val stationsCommonListForMap = rentalObjectsManager.stationsShowedLiveData
    val stationsPersonalListForMap = rentalObjectsManager.objectStationsShowedLiveData

    val selectedObjectInfo = rentalObjectsManager.selectedObjectInfo
    val rentalObjectsInfoForMap = rentalObjectsManager.rentalObjectsInfoForMap
    val rentalFlowEventsLiveData = rentalObjectsManager.rentalFlowEventsLiveData

    /**
     * Each show/open method below returns the same state object when the requested value is
     * already set. In that case StateFlow emits nothing, so a repeated click does not send a
     * duplicate emission.
     */
    private val _mainRentScreenIntentsUiState = MutableStateFlow(MainRentScreenIntentsUiState())
    val mainRentScreenIntentsUiState: StateFlow<MainRentScreenIntentsUiState> = _mainRentScreenIntentsUiState

    val selectedObjectInfoForMap = rentalObjectsManager.selectedObjectInfoForMap

    /**
     * One-shot request telling the screen to centre the map on the user's location.
     */
    private val _updateUserLocationIntent = SingleLiveEvent<Boolean>()
    val updateUserLocationIntent: SingleLiveEvent<Boolean> = _updateUserLocationIntent

    private val _changeVisibilityForRegionsBtnIntent = SingleLiveEvent<Boolean>()
    val changeVisibilityForRegionsBtnIntent: SingleLiveEvent<Boolean> =
        _changeVisibilityForRegionsBtnIntent

    private val _changeVisibilityForFilterBtnIntent = SingleLiveEvent<Boolean>()
    val changeVisibilityForFilterBtnIntent: SingleLiveEvent<Boolean> = _changeVisibilityForFilterBtnIntent

    fun clearScreenEvent() {
        rentalObjectsManager.clearScreenEvent()
    }

    fun startTimerForUpdates() {
        rentalObjectsManager.startTimerForUpdates()
    }

    /**
     * Any running personal-objects ticker is cancelled first, so only one refresh loop exists at a
     * time. initialDelay is in minutes: a value of 2 gives 120000 ms before the first tick, and
     * after that it ticks every 60000 ms.
     */
    private fun startTimerForPersonalObjectsUpdate(initialDelay: Long = 0L) {
        stopTimerForUpdates()
        if (tickerChannelForObjectsRequest == null) {
            tickerChannelForObjectsRequest = ticker(60000L, TimeUnit.MINUTES.toMillis(initialDelay))
        }
        // The loop reloads personal objects on each tick. It keeps going until stopTimerForUpdates
        // cancels the channel, which ends this coroutine.
        launchAtViewModelScope {
            tickerChannelForObjectsRequest?.let { tickerChannel ->
                for (event in tickerChannel) {
                    Timber.e("tickerChannel $tickerChannelForObjectsRequest = $event")
                    loadPersonalObjects()
                }
            }
        }
    }

    /**
     * Same timing as the personal-objects timer: initialDelay minutes before the first tick, then
     * one tick per minute. Any earlier station ticker is cancelled first.
     */
    private fun startTimerForObjectStationsUpdate(initialDelay: Long = 0L) {
        stopTimerForObjectStationsUpdates()
        if (tickerChannelForObjectStationsRequest == null) {
            tickerChannelForObjectStationsRequest =
                ticker(60000L, TimeUnit.MINUTES.toMillis(initialDelay))
        }
        launchAtViewModelScope {
            tickerChannelForObjectStationsRequest?.let { tickerChannel ->
                for (event in tickerChannel) {
                    // The active object id is read again on every tick, so switching the active
                    // rental changes which stations load without restarting the timer. Ticks with
                    // no active object are skipped.
                    val objectId = rentalObjectsManager.getActivePersonalObjectId()
                    objectId?.let {
                        Timber.e("tickerChannel2 $tickerChannelForObjectStationsRequest = $event")
                        loadObjectStations(it)
                    }
                }
            }
        }
    }

    /**
     * The field is cleared after cancel so that the next start builds a fresh ticker rather than
     * reusing a cancelled channel.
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
     * The fetch runs in a child coroutine of the one launched by launchAtViewModelScope. The two
     * loaders below follow the same pattern.
     */
    private fun loadFreeObjects() {
        launchAtViewModelScope {
            launch {
                fetchFreeObjects()
            }
        }
    }

    private fun loadPersonalObjects() {
        launchAtViewModelScope {
            launch {
                fetchPersonalObjects()
            }
        }
    }

    private fun loadObjectStations(objectId: Long) {
        launchAtViewModelScope {
            launch {
                fetchObjectStations(objectId)
            }
        }
    }

    fun isGoBackToObjectListButtonNeedShow(): Boolean = rentalObjectsManager.isGoBackToObjectListButtonNeedShow()

    fun handleGoToObjectsListButtonClick() {
        rentalObjectsManager.handleGoToObjectsListButtonClick()
    }

    /**
     * Shows the progress dialog before the request starts. On success the response is cached in
     * companiesResponse and the filter intent is raised. On failure the dialog is cleared and the
     * error is reported under the key no_handled.
     */
    private fun loadFilterCompanies() {
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                useCase.getCompaniesWithFilter()
            }.await()

            if (nrn.isSuccess) {
                companiesResponse = nrn.data
                startFilterOpenIntent(companiesResponse)
            } else {
                clearProgressDialog()
                addNewRequestError(nrn.failure, "no_handled")
            }
        }
    }

    private fun loadGeofences() {
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                useCase.loadCommonGeofences()
            }.await()

            // Missing geofence data becomes an empty list, so on success the manager is always
            // updated, even with nothing to show.
            if (nrn.isSuccess) {
                val geofences = nrn.data
                rentalObjectsManager.handleGeofencesSuccessResponse(
                    geofences?.geofences ?: listOf()
                )
            } else {
                addNewRequestError(nrn.failure, "geofences")
            }
        }
    }

    private fun loadStations() {
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                useCase.loadStations()
            }.await()

            if (nrn.isSuccess) {
                // The success payload is handed to the manager as StationsData.
                rentalObjectsManager.handleStationsSuccessResponse(nrn.data as StationsData)
            } else {
                // On failure the manager is not called, so the stations already shown stay as they
                // are.
                addNewRequestError(nrn.failure, "stations")
            }
        }
    }

    fun clearAuth() {
        launchAtViewModelScope {
            useCase.logout()
        }
    }

    /**
     * An InitState that is not yet set up first fetches the constructor setup and passes it to the
     * manager. Only then is InitState(isSetupReady = true) applied, so the manager has its setup
     * before it sees the ready state. Every other state, including a ready InitState, goes
     * straight to the manager.
     */
    fun updateCurrentRentState(rentFlowState: RentalFlowState) {
        // Если запрашиваем константы только на уровне включения экрана
        // то результат показываем после окончания полученияApi ответа
        if (rentFlowState is RentalFlowState.InitState && !rentFlowState.isSetupReady) {
            launchAtViewModelScope {
                rentalObjectsManager.updateConstructorRentalFlow(
                    useCase.getConstructorSetupForRentalFlow()
                )
                rentalObjectsManager.updateCurrentRentState(
                    RentalFlowState.InitState(
                        isSetupReady = true
                    )
                )
            }
        } else {
            rentalObjectsManager.updateCurrentRentState(rentFlowState)
        }
    }

    fun onMarkerObjectClick(objectsFreeCoords: ObjectsFreeCoords?) {
        rentalObjectsManager.onMarkerObjectClick(objectsFreeCoords)
    }

    fun onClusterObjectClick(clusterInfo: FreeMarker.FreeObjectsCluster) {
        rentalObjectsManager.onClusterObjectClick(clusterInfo)
    }

    fun onMapClick() {
        rentalObjectsManager.onMapClick()
    }

    /**
     * Only geofences flagged as hospital open the office info dialog. Clicks on other geofences do
     * nothing.
     */
    fun onMarkerGeofenceClick(geofenceItem: GeofenceItem) {
        if (geofenceItem.isGeoFenceHospital) {
            showOfficeInfoBottomDialogFragment(geofenceItem)
        }
    }

    fun onMarkerStationClick(stationItem: StationItem) {
        rentalObjectsManager.onMarkerStationClick(stationItem)
    }

    fun showObjectFromCluster(
        objectsFreeCoords: ObjectsFreeCoords,
        clusterInfo: FreeMarker.FreeObjectsCluster
    ) {
        rentalObjectsManager.showObjectFromCluster(objectsFreeCoords, clusterInfo)
    }

    fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        rentalObjectsManager.showObjectFromStation(objectsFreeCoords, stationId)
    }

    fun updateSelectedObjectWithObjectInfo(objectInfo: ObjectInfo?) {
        rentalObjectsManager.updateSelectedObjectWithObjectInfo(objectInfo)
    }

    fun backToMyRents() {
        rentalObjectsManager.onBackToMyRentsClick()
    }

    /**
     * A hidden bottom sheet is treated the same as a tap on empty map.
     */
    fun bottomSheetIsHidden() {
        onMapClick()
    }

    /**
     * The map is re-centred on the user only when no object is selected for the map, so a selected
     * object keeps the focus.
     */
    fun enableGoogleMapLocationWithCenterMap() {
        if (selectedObjectInfoForMap.value == null) {
            _updateUserLocationIntent.postValue(true)
        }
    }

    fun clearUpdateUserLocationIntent() {
        _updateUserLocationIntent.call()
    }

    /** -- Состояния **/

    fun isCurrentStateFreeSelected(): Boolean {
        // Returns false for any state other than FreeState. In FreeState it returns that state's
        // selection flag.
        val state = rentalObjectsManager.getCurrentRentState()
        return if (state is RentalFlowState.FreeState) {
            state.isSelectedMode
        } else false
    }

    /**
     * True only in ManageState with a rent-stop photos bundle attached, which
     * openRentStopFeedbackScreen passes to the manager.
     */
    fun isCurrentStateManageRentStop(): Boolean {
        val state = rentalObjectsManager.getCurrentRentState()
        return if (state is RentalFlowState.ManageState) {
            state.sharingRentalStopPhotosBundle != null
        } else false
    }
    /** Состояния --**/

    /** -- Dialog Fragments **/

    fun openDriverNavigation() {
        _mainRentScreenIntentsUiState.update {
            if (it.openDriverNavigationIntent != true) {
                it.copy(openDriverNavigationIntent = true)
            } else {
                it
            }
        }
    }

    /**
     * Resets the flag to false rather than null. openDriverNavigation compares against true, so a
     * later call still raises the intent again.
     */
    fun clearOpenDriverIntent() {
        _mainRentScreenIntentsUiState.update { it.copy(openDriverNavigationIntent = false) }
    }

    private fun showOfficeInfoBottomDialogFragment(geofenceItem: GeofenceItem) {
        _mainRentScreenIntentsUiState.update {
            if (it.openOfficeInfoFragmentIntent != geofenceItem) {
                it.copy(openOfficeInfoFragmentIntent = geofenceItem)
            } else {
                it
            }
        }
    }

    fun clearShowOfficeInfoBottomFragment() {
        _mainRentScreenIntentsUiState.update { it.copy(openOfficeInfoFragmentIntent = null) }
    }

    private fun showStationInfoBottomDialogFragment(stationItem: StationItem) {
        _mainRentScreenIntentsUiState.update {
            if (it.openStationInfoFragmentIntent != stationItem) {
                it.copy(openStationInfoFragmentIntent = stationItem)
            } else {
                it
            }
        }
    }

    fun clearShowStationInfoBottomDialogFragmentIntent() {
        _mainRentScreenIntentsUiState.update { it.copy(openStationInfoFragmentIntent = null) }
    }

    private fun showClusterItemsBottomDialogFragment(clusterInfo: FreeMarker.FreeObjectsCluster) {
        _mainRentScreenIntentsUiState.update {
            if (it.openClusterItemsFragmentIntent != clusterInfo) {
                it.copy(openClusterItemsFragmentIntent = clusterInfo)
            } else {
                it
            }
        }
    }

    fun clearShowClusterItemsBottomDialogIntent() {
        _mainRentScreenIntentsUiState.update { it.copy(openClusterItemsFragmentIntent = null) }
    }

    fun openQrFinderScanner() {
        _mainRentScreenIntentsUiState.update {
            if (it.openQrScannerIntent != true) {
                it.copy(openQrScannerIntent = true)
            } else {
                it
            }
        }
    }

    /**
     * Does nothing when location is disabled or no last location is known. The manager only ever
     * receives a real position.
     */
    fun startSearchTheNearestObject(isLocationEnabled: Boolean) {
        if (isLocationEnabled) {
            val latLngNew = userLocationUseCase.getLatUserLocation()
            if (latLngNew != null) {
                rentalObjectsManager.searchTheNearestObject(latLngNew)
            }
        }
    }

    fun clearOpenQrFinderScannerIntent() {
        _mainRentScreenIntentsUiState.update { it.copy(openQrScannerIntent = false) }
    }

    /**
     * Uses the cached companies list when there is one. Otherwise it loads the list, and
     * loadFilterCompanies raises the same intent once the request succeeds.
     */
    fun openFilterBottom() {
        companiesResponse?.let {
            startFilterOpenIntent(it)
        } ?: run {
            loadFilterCompanies()
        }
    }

    private fun startFilterOpenIntent(companiesResponse: CompaniesResponse?) {
        _mainRentScreenIntentsUiState.update {
            if (it.filterOpenIntentLiveData != companiesResponse) {
                it.copy(filterOpenIntentLiveData = companiesResponse)
            } else {
                it
            }
        }
    }

    fun clearFilterOpenIntent() {
        _mainRentScreenIntentsUiState.update { it.copy(filterOpenIntentLiveData = null) }
    }

    /** Dialog Fragments --**/


    /** -- Removed **/
    fun setDirectionRoute(googleDirectionRoute: GoogleDirectionRouteResponse?) {
        // Intentionally does nothing.
    }
    /** Removed --**/


    private fun initObservers() {
        // observeForever has no lifecycle owner, so onCleared must remove this observer through
        // clearObservers.
        useCase.profile.observeForever(observerProfile)
    }

    private fun clearObservers() {
        useCase.profile.removeObserver(observerProfile)
    }

    /**
     * Removes the profile observer and cancels both tickers before the base cleanup, so no timer
     * keeps loading after the ViewModel is gone.
     */
    override fun onCleared() {
        clearObservers()
        stopTimerForUpdates()
        stopTimerForObjectStationsUpdates()
        super.onCleared()
    }

    /**
     * This block must stay below the rentalObjectsManager property. Kotlin runs initializers in
     * declaration order, and both the profile observer and updateCurrentRentState use the manager.
     */
    init {
        // Registers callbacks under the keys personal_objects and free_objects. Both restart the
        // update timers through the manager.
        networkErrorResultsManager.updateRequestCallbacks(
            requestCallbacks = mapOf(
                "personal_objects" to {
                    startTimerForUpdates()
                },
                "free_objects" to {
                    startTimerForUpdates()
                }
            )
        )

        initObservers()

        // Starts the screen in InitState, which goes through the setup-loading branch of
        // updateCurrentRentState when isSetupReady is false.
        updateCurrentRentState(RentalFlowState.InitState())

        launchAtViewModelScope {
            useCase.initCurrentRentFlow(currentRentFlowType)
        }
    }

    fun openRentStopFeedbackScreen(sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle) {
        rentalObjectsManager.openRentStopFeedbackScreen(sharingRentalStopPhotosBundle)
    }

    fun backFromRentStopFeedbackScreen() {
        rentalObjectsManager.closeRentStopFeedbackScreen()
    }

    /**
     * The add-more item switches to FreeState with addMoreRentsModeToNavigation set. Any other
     * item makes its object the active rental, passing true as the second argument.
     */
    fun handleMultiRentTitleAdapterClick(rentTitleItem: MultiRentTitleItem) {
        if (rentTitleItem.isItAddMoreRent) {
            updateCurrentRentState(RentalFlowState.FreeState(addMoreRentsModeToNavigation = true))
        } else {
            rentalObjectsManager.changeActiveRentalObjectId(rentTitleItem.objectId, true)
        }
    }

    /**
     * The reserved object becomes the active rental first, and only then does the flow move to
     * ManageState. The manager therefore already has the right object id when the new state takes
     * effect.
     */
    fun handleSuccessReserveNewObject(objectId: Long) {
        rentalObjectsManager.changeActiveRentalObjectId(objectId, false)
        updateCurrentRentState(RentalFlowState.ManageState())
    }

}
