/*
 * Fragment that hosts the rental map and connects it to activity-scoped rental and shared map view
 * models and to a fragment-scoped buttons view model. Android lifecycle calls are forwarded to the
 * embedded map view, and its saved state is stored in a nested bundle. onViewCreated runs a fixed
 * order: view models and their observers, then views and the adapter, then the map, then location
 * tracking. The map object stays null until getMapAsync delivers it, so every observer reaches it
 * through a safe call and map updates arriving earlier have no effect. Clicks on markers, the map
 * and buttons go back to the view models, and progress dialogs and subscription screens go through
 * the host activity as listener.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateResumed
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.databinding.FragmentMapScooterMultiRentBinding
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModel
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModelFactory
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.fragments.map.common.MapsConstants
import io.dalnorio.rightcar.presentation.viewmodels.map.buttons.MapButtonsViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.buttons.MapButtonsViewModelFactory
import io.dalnorio.rightcar.presentation.widgets.map.SomeMap
import io.dalnorio.rightcar.utils.MapLocationManager
import io.dalnorio.rightcar.utils.adapters.MapObjectRentFlowTypesAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.isLocationPermissionFineGranted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener is held only between onAttach and onDetach. The map reference is held from map
 * readiness onward. The location manager is rebuilt on each onViewCreated.
 */
class MapMultiFragment: BaseFragment() {

    internal lateinit var binding: FragmentMapScooterMultiRentBinding

    private lateinit var mapButtonsViewModel: MapButtonsViewModel
    @Inject lateinit var mapButtonsViewModelFactory: MapButtonsViewModelFactory
    private lateinit var mainRentViewModel: MainRentViewModel
    @Inject lateinit var mainRentViewModelFactory: MainRentViewModelFactory
    private lateinit var mapSharedViewModel: MapSharedViewModel
    @Inject lateinit var mapSharedViewModelFactory: MapSharedViewModelFactory
    internal var someMap: SomeMap? = null

    /**
     * Set in onCreate so that the first qualifying onResume skips starting the update timer.
     */
    private var isStartRequestAlreadySended = false

    private var mapLocationManager: MapLocationManager? = null
    private lateinit var mapObjectRentFlowTypesAdapter: MapObjectRentFlowTypesAdapter

    private var listener: OnFragmentInteractionListener? = null

    /**
     * The host activity must implement this interface; onAttach throws otherwise.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun openSubscriptionsActivity(sourceEvent: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface fails fast with a RuntimeException at
        // attach time, so the listener calls elsewhere can use safe calls without silently losing
        // a required host.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before the load starts, so the first resume does not start a second
        // timer alongside the load from onCreateLoad.
        isStartRequestAlreadySended = true
        lifecycleScope.launch {
            // The inner launch is a child of the lifecycleScope coroutine, so the IO work is
            // cancelled with the fragment. It runs before any view exists.
            launch(Dispatchers.IO) {
                onCreateLoad(this@MapMultiFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapScooterMultiRentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel registers an observer that uses the adapter created later in initViews.
        // This is still safe because LiveData delivers values only once the view lifecycle reaches
        // STARTED, which happens after onViewCreated returns.
        initViewModel()
        initViews()
        initMap(savedInstanceState)
        initLocation()

        // This runs after initLocation above, so it reaches the manager created for this view.
        savedInstanceState?.let {
            mapLocationManager?.setRequestingLocationUpdates(
                it.getBoolean(REQUESTING_LOCATION_UPDATES_KEY, false)
            )
        }
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        view?.requestApplyInsets()
        mapLocationManager?.onMapFragmentResume(requireActivity())
        someMap?.let {
            // If the map is not ready yet or fine location is not granted, nothing happens and the
            // flag stays true. In that case the next resume that passes both checks also skips the
            // timer and only clears the flag.
            if(isLocationPermissionFineGranted(requireActivity())) {
                // The first resume after onCreate skips starting the timer, later ones restart it
                if(!isStartRequestAlreadySended) {
                    mainRentViewModel.startTimerForUpdates()
                } else {
                    isStartRequestAlreadySended = false
                }
            }
        }
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
        mapLocationManager?.onMapFragmentPause()
        // Both timers stop here, but onResume restarts only the general update timer. The
        // object-stations timer must be started elsewhere.
        mainRentViewModel.stopTimerForUpdates()
        mainRentViewModel.stopTimerForObjectStationsUpdates()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The location flag goes into the outer bundle and is read back in onViewCreated. The map
        // view's own state goes into a separate nested bundle that initMap reads.
        outState.putBoolean(
            REQUESTING_LOCATION_UPDATES_KEY,
            mapLocationManager?.isRequestingLocationUpdates() ?: false
        )
        super.onSaveInstanceState(outState)
        saveMapInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    private fun saveMapInstanceState(outState: Bundle?) {
        val mapViewBundle = Bundle()
        binding.mapView.onSaveInstanceState(mapViewBundle)
        // A nested bundle under its own key keeps the map view's entries apart from the fragment's
        // keys.
        outState?.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)
        with(binding.mapView) {
            // The map view must receive onCreate with its restored bundle before getMapAsync, and
            // the lifecycle overrides above keep forwarding later events.
            onCreate(mapViewBundle)
            getMapAsync { map ->
                onMapReady(map)
            }
        }
    }

    private fun onMapReady(map: SomeMap) {
        someMap = map

        // The camera starts at zoom 11 at the default location from MapsConstants. The built-in
        // toolbar, my-location button and compass are turned off because the layout supplies its
        // own buttons.
        map.setUiSettings(
            requireContext(),
            isMapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            compassEnabled = false,
            mapToolbarEnabled = false,
            currentZoom = 11.0f,
            defaultCameraPosition = MapsConstants.getDefaultLocation(requireContext())
        )

        map.setClusterManagers(
            requireContext(),
            onClusterFreeObjectItem = { freeMarkerItem ->
                when (val marker = freeMarkerItem.freeMarkerInfo) {
                    is FreeMarker.FreeObjectsMarker -> mainRentViewModel.onMarkerObjectClick(marker.objectInfo)
                    is FreeMarker.FreeObjectsCluster -> mainRentViewModel.onClusterObjectClick(marker)
                }
                false
            },
            onClusterGeofenceItem = { geofenceMarker ->
                mainRentViewModel.onMarkerGeofenceClick(geofenceMarker.geofenceInfo)
                false
            },
            onClusterStationItem = { stationMarker ->
                mainRentViewModel.onMarkerStationClick(stationMarker.stationInfo)
                false
            },
            onCallOutInfoWindow = { title, content ->
                BottomDialogsHelper.showGeofenceInfoWindow(requireActivity(), title, content)
            }
        )

        // The my-location layer reflects the permission at map-ready time. centerAtLocation
        // refreshes it in case permission is granted later.
        map.setIsMyLocationEnabled(isLocationPermissionFineGranted(requireActivity()), requireActivity())
        map.setOnMapClickListener {
            mainRentViewModel.onMapClick()
        }
    }

    private fun initViewModel() {
        // The rental and shared map view models are scoped to the activity, so other fragments of
        // the same activity get the same instances. The buttons view model below belongs to this
        // fragment only.
        mainRentViewModel = activity?.run {
            ViewModelProvider(
                this,
                mainRentViewModelFactory
            ).get(MainRentViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        mapSharedViewModel = activity?.run {
            ViewModelProvider(
                this,
                mapSharedViewModelFactory
            ).get(MapSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        mapButtonsViewModel = ViewModelProvider(
            this,
            mapButtonsViewModelFactory
        ).get(MapButtonsViewModel::class.java)

        mapButtonsViewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            // A null text and a blank text both hide the dialog. Only non-blank text shows it.
            if (text.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text)
            }
        }

        mapButtonsViewModel.sendAnalyticsCustomEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // One-shot events are cleared before acting. Otherwise LiveData would hand the
                // same value to a new observer after view recreation and the action would repeat.
                mapButtonsViewModel.clearSendAnalyticsCustomEvent()
                sendFragmentAnalyticEvent(it)
            }
        }

        mainRentViewModel.updateUserLocationIntent.observe(viewLifecycleOwner) {
            // Only an explicit true triggers centering. Null or false values are ignored, and the
            // intent is cleared after handling.
            if (it == true) {
                centerAtLocation()
                mainRentViewModel.clearUpdateUserLocationIntent()
            }
        }

        // This collector is active only while the fragment is at least RESUMED, unlike the
        // preference flows below, which start at STARTED.
        launchWhenAtLeastLifecycleStateResumed(this) {
            mainRentViewModel.allSubscriptionsSetupFlow.collect(
                allSubscriptionsCollector(this@MapMultiFragment)
            )
        }

        mainRentViewModel.mapRentFlowTypes.observe(viewLifecycleOwner) {
            // The switcher appears only with two or more rent flow types. For example, a list of
            // one type hides it just like null or an empty list.
            if (it.isNullOrEmpty() || it.size == 1) {
                changeVisibility(binding.mapVehiclesLayout, false)
            } else {
                mapObjectRentFlowTypesAdapter.updateData(it)
                changeVisibility(binding.mapVehiclesLayout, true)
            }
        }

        mainRentViewModel.freeObjectsNewLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                updateFreeObjectsMarkers(it)
            }
        }

        mainRentViewModel.commonGeofencesLiveData.observe(viewLifecycleOwner) {
            someMap?.updateCommonGeofences(it)
        }

        mainRentViewModel.stationsCommonListForMap.observe(viewLifecycleOwner) {
            updateCommonStations(it)
        }

        mainRentViewModel.stationsPersonalListForMap.observe(viewLifecycleOwner) {
            updateCommonStations(it, true)
        }

        mainRentViewModel.selectedObjectInfoForMap.observe(viewLifecycleOwner) {
            // A null selection is still passed to the map, with drawing disabled, which lets the
            // map react to losing the selection.
            someMap?.updateMapStateForSelectedObject(it, it?.isNeedDrawMarker ?: false)
        }

        mapButtonsViewModel.openRegionsSelectorDialogIntent.observe(viewLifecycleOwner) {
            if(it != null) {
                // The event is cleared before the dialog is built, so a recreated view does not
                // show the dialog a second time.
                mapButtonsViewModel.clearRegionsSelectorDialogIntent()
                MaterialDialogsHelper.createdAndShowRegionsSelectorDialog(
                    requireContext(), it
                ) { newRegionInfo ->
                    mapButtonsViewModel.changeRegion(newRegionInfo, false)
                }
            }
        }

        mapButtonsViewModel.reloadObjectsAfterChangeRegionEvent.observe(viewLifecycleOwner) {
            if(it == true) {
                mapButtonsViewModel.clearReloadObjectsAfterChangeRegionEvent()
                // After a region change the update timer is started directly, regardless of the
                // resume flag.
                mainRentViewModel.startTimerForUpdates()
            }
        }

        mainRentViewModel.rentedObjectsInfoForMap.observe(viewLifecycleOwner) {
            someMap?.updateMapStateForRentedObjects(it)
        }

        mapSharedViewModel.objectInfoDirectionRoute.observe(viewLifecycleOwner) {
            mainRentViewModel.setDirectionRoute(it)
        }

        launchWhenAtLeastLifecycleStateStarted(this) {
            mapButtonsViewModel.kickSharingRegionFromPrefsFlow
                .collect(kickSharingRegionCollector(this@MapMultiFragment))
        }

        launchWhenAtLeastLifecycleStateStarted(this) {
            mapButtonsViewModel.kickSharingFilterFromPrefsFlow
                .collect(kickSharingFilterCollector(this@MapMultiFragment))
        }

        launchWhenAtLeastLifecycleStateStarted(this) {
            mapButtonsViewModel.kickSharingGeoPointToggleFromPrefsFlow
                .collect(kickSharingGeoPointToggleCollector(this@MapMultiFragment))
        }

        launchWhenAtLeastLifecycleStateStarted(this) {
            mapButtonsViewModel.kickSharingQrScannerFromPrefsFlow
                .collect(kickSharingQrScannerCollector(this@MapMultiFragment))
        }

        launchWhenAtLeastLifecycleStateStarted(this) {
            mapButtonsViewModel.kickSharingBackToMyRentalsFromPrefsFlow
                .collect(kickSharingBackToMyRentalsCollector(this@MapMultiFragment))
        }

        mapButtonsViewModel.regionsErrorRequestSingleData.observe(viewLifecycleOwner) {
            // Only failed results are shown and cleared. A successful result is left in place and
            // causes no UI.
            if(it != null && !it.isSuccess()) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(it, binding.root, requireActivity())
                mapButtonsViewModel.clearRegionsErrorRequestSingleData()
            }
        }

        mapButtonsViewModel.changeRegionErrorRequestSingleData.observe(viewLifecycleOwner) {
            if(it != null && !it.isSuccess()) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(it, binding.root, requireActivity())
                mapButtonsViewModel.clearChangeRegionErrorRequestSingleData()
            }
        }

    }

    private fun updateFreeObjectsMarkers(freeMarkers: List<FreeMarker>) {
        someMap?.updateFreeObjectsInCluster(freeMarkers)
    }

    private fun initViews() {
        binding.statesManagerButton.setOnClickListener {
            mainRentViewModel.backToMyRents()
        }
        binding.mapMenuCard.setOnClickListener {
            mainRentViewModel.openDriverNavigation()
        }
        binding.mapSubscriptionButton.setOnClickListener {
            listener?.openSubscriptionsActivity("map_button")
        }
        binding.btnParkingLayout.setOnClickListener {
            mapButtonsViewModel.updateParkingZonesState(!binding.btnParkingLayout.isActivated)
        }
        binding.mapBtnFindQr.setOnClickListener {
            mainRentViewModel.openQrFinderScanner()
        }
        binding.btnLocationLayout.setOnClickListener {
            getMyLocation()
        }
        binding.btnFilterLayout.setOnClickListener {
            mainRentViewModel.openFilterBottom()
        }

        // Tapping a rent flow type lets that type switch activities using this fragment.
        mapObjectRentFlowTypesAdapter = MapObjectRentFlowTypesAdapter(itemDeepLink = {
            it.objectRentFlowType.handleSwitchBetweenActivities(this)
        })
        binding.mapVehiclesRecyclerView.adapter = mapObjectRentFlowTypesAdapter
        binding.mapVehiclesRecyclerView.itemAnimator = DefaultItemAnimator()

        binding.mapRegions.setOnClickListener {
            mapButtonsViewModel.loadRegions(false)
        }
    }

    fun centerAtLocation() {
        // The my-location layer is re-applied with the current permission before the location
        // request, so a permission granted after the map loaded takes effect.
        someMap?.setIsMyLocationEnabled(isLocationPermissionFineGranted(requireActivity()), requireActivity())
        getMyLocation()
    }

    private fun initLocation() {
        // Both callbacks store the location in the shared view model before the map sees it. If
        // the map is not ready, only the stored value remains.
        mapLocationManager = MapLocationManager(
            requireActivity(),
            onLastKnownInfo = { lastKnownLocation ->
                lastKnownLocation?.let { location ->
                    mapSharedViewModel.updateLastUserLocation(location)
                    // The last known position moves the camera, which centers the map once at
                    // startup or on request.
                    someMap?.initMyLocation(
                        location.latitude,
                        location.longitude,
                        isNeedToMoveCamera = true
                    )
                }
            },
            onLocationResultInfo = { currentUserLocation ->
                currentUserLocation?.let { location ->
                    mapSharedViewModel.updateLastUserLocation(location)
                    // Continuous updates move only the location marker, not the camera, so they do
                    // not undo the user's panning.
                    someMap?.initMyLocation(
                        location.latitude,
                        location.longitude,
                        isNeedToMoveCamera = false
                    )
                }
            }
        ).apply {
            initLocation()
        }
    }

    fun getMyLocation() {
        activity?.let {
            // Without fine location permission, or when detached, this does nothing and shows no
            // prompt.
            if (isLocationPermissionFineGranted(it))
                mapLocationManager?.getMyLocation(it)
        }
    }

    private fun updateCommonStations(
        newStationsList: List<StationItem>?,
        isItObjectStations: Boolean = false
    ) {
        // Items are changed in place: the personal list is flagged as object stations and the
        // common list as not. The null or empty case skips tagging, but the value is still passed
        // to the map.
        if(!newStationsList.isNullOrEmpty()) {
            for(stationItem in newStationsList) {
                stationItem.isItObjectStation = isItObjectStations
            }
        }
        someMap?.updateStationMarkers(newStationsList)
    }

    companion object {

        private const val TAG_MAP = "map"

        private const val MAP_VIEW_BUNDLE_KEY = "map_view_bundle_key"
        private const val REQUESTING_LOCATION_UPDATES_KEY = "location_updates_key"

        /**
         * Creates the fragment with an empty arguments bundle. All data comes from the view
         * models.
         */
        fun newInstance() = MapMultiFragment().apply {
            arguments = Bundle()
        }
    }

}
