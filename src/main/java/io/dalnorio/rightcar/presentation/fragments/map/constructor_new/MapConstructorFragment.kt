/*
 * Shows a rental map screen whose map view is driven by the fragment's own lifecycle callbacks,
 * and whose markers, zones, stations and selection state are pushed in by LiveData observers from
 * view models. Three of the view models belong to the host activity and one belongs to the
 * fragment. Once the map is ready, clicks on objects, clusters, zones and stations go back to the
 * activity-scoped rental view model, and a MapLocationManager feeds user positions to the shared
 * view model and the map. The host activity must implement OnFragmentInteractionListener. The
 * rental update timers stop in onPause and restart in onResume, except on the first qualifying
 * resume after onCreate.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.databinding.FragmentMapConstructorBinding
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModel
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModelFactory
import io.dalnorio.rightcar.presentation.fragments.map.common.MapsConstants
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapSharedViewModel
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapSharedViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.map.buttons.MapButtonsViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.buttons.MapButtonsViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory
import io.dalnorio.rightcar.presentation.widgets.map.SomeMap
import io.dalnorio.rightcar.receivers.location_and_network.isLocationEnabled
import io.dalnorio.rightcar.utils.MapLocationManager
import io.dalnorio.rightcar.utils.adapters.MapObjectRentFlowTypesAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.isLocationPermissionFineGranted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The host must implement OnFragmentInteractionListener, or onAttach throws. Every map update
 * checks someMap for null, so data that arrives before the map is ready is dropped rather than
 * queued.
 */
class MapConstructorFragment : DaggerFragment() {
    /**
     * Assigned in onCreateView and read by every lifecycle callback that forwards to mapView, so
     * none of those may run before the view is inflated.
     */
    lateinit var binding: FragmentMapConstructorBinding
    @Inject
    lateinit var mainRentViewModelFactory: ConstructorRentalFlowViewModelFactory
    @Inject
    lateinit var mapSharedViewModelFactory: MapSharedViewModelFactory
    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory
    @Inject
    lateinit var mapButtonsViewModelFactory: MapButtonsViewModelFactory
    /**
     * Held only between onAttach and onDetach; calls go through ?. so they do nothing once the
     * fragment is detached.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Created in initViews, which runs after initViewModel registers the observer that uses it.
     * That is safe because LiveData delivers to a viewLifecycleOwner observer only once the view
     * lifecycle reaches STARTED, which is after onViewCreated returns.
     */
    private lateinit var mapObjectRentFlowTypesAdapter: MapObjectRentFlowTypesAdapter

    /**
     * Null until the getMapAsync callback in initMap runs onMapReady.
     */
    var someMap: SomeMap? = null

    private lateinit var mainRentViewModel: ConstructorRentalFlowViewModel
    private lateinit var mapSharedViewModel: MapSharedViewModel
    private lateinit var mapButtonsViewModel: MapButtonsViewModel
    private lateinit var menuViewModel: MenuViewModel

    /**
     * Built in initLocation; until then location calls and the restored updates flag are skipped
     * through ?.
     */
    private var mapLocationManager: MapLocationManager? = null

    /**
     * Set in onCreate so that the first resume which finds the map ready and fine location granted
     * only clears the flag and does not start the update timer. If the map is still null on that
     * resume, the flag stays true until a later resume.
     */
    var isStartRequestAlreadySended = false

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun openSubscriptionsActivity(sourceEvent: String)
    }

    /**
     * Fails fast with a RuntimeException when the hosting context does not implement the callback
     * interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    /**
     * The background load runs as a child of lifecycleScope on the IO dispatcher, so it is
     * cancelled when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isStartRequestAlreadySended = true
        lifecycleScope.launch {
            launch(Dispatchers.IO) {
                loadDataInBackground(this@MapConstructorFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapConstructorBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. View models must exist before initViews and the map callbacks use them,
     * and the restored location-updates flag can only be applied after initLocation has created
     * mapLocationManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
        initMap(savedInstanceState)
        initLocation()
        savedInstanceState?.let {
            mapLocationManager?.setRequestingLocationUpdates(it.getBoolean(REQUESTING_LOCATION_UPDATES_KEY, false))
        }
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    /**
     * Resumes the map view, re-dispatches window insets, then resumes location tracking before
     * deciding whether to restart the update timer.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        view?.requestApplyInsets()
        mapLocationManager?.onMapFragmentResume(requireActivity())
        someMap?.let {
            if (requireActivity().isLocationPermissionFineGranted()) {
                // For example, after onCreate the flag is true, so the first ready resume sets it
                // to false. A return from a later pause then finds it false and calls
                // startTimerForUpdates.
                if (!isStartRequestAlreadySended) {
                    mainRentViewModel.startTimerForUpdates()
                } else {
                    isStartRequestAlreadySended = false
                }
            }
        }
    }

    /**
     * Both the general update timer and the object-stations timer stop here, but onResume restarts
     * only the general one.
     */
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
        mapLocationManager?.onMapFragmentPause()
        mainRentViewModel.stopTimerForUpdates()
        mainRentViewModel.stopTimerForObjectStationsUpdates()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    /**
     * The map view is destroyed along with the view, because onCreateView inflates a new binding
     * and a new map view on the next pass.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * The location-updates flag is stored under its own key and defaults to false when no manager
     * exists. The map view's state goes in a separate nested bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            REQUESTING_LOCATION_UPDATES_KEY,
            mapLocationManager?.isRequestingLocationUpdates ?: false
        )
        super.onSaveInstanceState(outState)
        saveMapInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * The map view writes into a fresh bundle that is nested under MAP_VIEW_BUNDLE_KEY, which is
     * the bundle initMap reads back on recreation.
     */
    private fun saveMapInstanceState(outState: Bundle?) {
        val mapViewBundle = Bundle()
        binding.mapView.onSaveInstanceState(mapViewBundle)
        outState?.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
    }

    /**
     * A null bundle on first creation is passed straight to the map view's onCreate.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)
        binding.mapView.apply {
            onCreate(mapViewBundle)
            getMapAsync { onMapReady(it) }
        }
    }

    /**
     * Stores the map reference first, so observers that fire afterwards can draw on it. It then
     * applies fixed UI settings centred on the default location at zoom 11.
     */
    private fun onMapReady(map: SomeMap) {
        someMap = map
        val defaultLocation = MapsConstants.getDefaultLocation(requireContext())
        map.setUiSettings(
            context = requireContext(),
            isBuildingsEnabled = false,
            isTrafficEnabled = false,
            isIndoorEnabled = false,
            isLimitZoomLevel = false,
            zoom = 11f,
            cameraTarget = defaultLocation
        )
        // Each click handler forwards to the rental view model and returns false. A single object
        // marker and a cluster are told apart by the FreeMarker subtype.
        map.setClusterManagers(
            context = requireContext(),
            onObjectClick = {
                when (val markerInfo = it.freeMarkerInfo) {
                    is FreeMarker.FreeObjectsMarker -> {
                        val selectedObject = markerInfo.objectInfo
                        mainRentViewModel.onMarkerObjectClick(selectedObject)
                    }
                    is FreeMarker.FreeObjectsCluster -> {
                        mainRentViewModel.onClusterObjectClick(markerInfo)
                    }
                }
                false
            },
            onZoneClick = {
                mainRentViewModel.onMarkerGeofenceClick(it.geofenceInfo)
                false
            },
            onStationClick = {
                mainRentViewModel.onMarkerStationClick(it.stationInfo)
                false
            },
            onCatchGeofenceInfo = { name, description ->
                BottomDialogsHelper.showGeofenceInfoWindow(
                    requireActivity(),
                    name,
                    description
                )
            },
        )
        // The my-location layer is enabled only when fine location permission is already granted
        // at the moment the map becomes ready.
        val locationPermissionFineGranted = requireActivity().isLocationPermissionFineGranted()
        map.setIsMyLocationEnabled(locationPermissionFineGranted, requireActivity())
        map.setOnMapClickListener {
            mainRentViewModel.onMapClick()
        }
    }

    /**
     * The rental, shared and menu view models are scoped to the activity, so they outlive this
     * fragment and are shared with other screens of that activity. The buttons view model is
     * scoped to this fragment. An unattached fragment makes this throw.
     */
    private fun initViewModel() {
        val viewModelStoreOwnerHostActivity = activity ?: throw Exception("Invalid Activity")
        mainRentViewModel = ViewModelProvider(viewModelStoreOwnerHostActivity, mainRentViewModelFactory).get(
            ConstructorRentalFlowViewModel::class.java)
        mapSharedViewModel = ViewModelProvider(viewModelStoreOwnerHostActivity, mapSharedViewModelFactory).get(
            MapSharedViewModel::class.java)
        mapButtonsViewModel = ViewModelProvider(this, mapButtonsViewModelFactory).get(MapButtonsViewModel::class.java)
        menuViewModel = ViewModelProvider(viewModelStoreOwnerHostActivity, menuViewModelFactory).get(
            MenuViewModel::class.java)

        // A null, empty or blank resolved text hides the progress dialog; any other text shows it.
        mapButtonsViewModel.progressDialogText.observe(viewLifecycleOwner) {
            val message = it?.getText(binding.root.context)
            if (message?.isNotBlank() == true) {
                listener?.showProgressDialog(message)
            } else {
                listener?.hideProgressDialog()
            }
        }

        // A one-shot request that is cleared after handling, so a later re-delivery of the same
        // value does not recentre the map again.
        mainRentViewModel.updateUserLocationIntent.observe(viewLifecycleOwner){
            if (it == true) {
                centerAtLocation()
                mainRentViewModel.clearUpdateUserLocationIntent()
            }
        }

        menuViewModel.subscriptionBtnVisible.observe(viewLifecycleOwner) {

        }
        // The flow-type strip is shown only for two or more types. For example, a list of size 1,
        // an empty list or null all hide it.
        mainRentViewModel.mapRentFlowTypes.observe(viewLifecycleOwner) {
            if (it?.isNotEmpty() == true && it.size != 1) {
                mapObjectRentFlowTypesAdapter.updateData(it)
                binding.mapVehiclesLayout.changeVisibility(true)
            } else {
                binding.mapVehiclesLayout.changeVisibility(false)
            }
        }

        mainRentViewModel.freeObjectsNewLiveData.observe(viewLifecycleOwner) {
            it?.let { freeObjectsList ->
                updateFreeObjectsMarkers(freeObjectsList)
            }
        }

        mainRentViewModel.commonGeofencesLiveData.observe(viewLifecycleOwner){
            someMap?.updateCommonGeofences(it)
        }
        // Common and personal station lists both go through updateCommonStations, which marks the
        // personal ones as object stations via the true argument.
        mainRentViewModel.stationsCommonListForMap.observe(viewLifecycleOwner) {
            updateCommonStations(it)
        }

        mainRentViewModel.stationsPersonalListForMap.observe(viewLifecycleOwner) {
            updateCommonStations(it, true)
        }

        // If the selected value is null, the draw flag falls back to false.
        mainRentViewModel.selectedObjectInfoForMap.observe(viewLifecycleOwner) {
            someMap?.updateMapStateForSelectedObject(it, it?.isNeedDrawMarker ?: false)
        }

        // The intent is cleared before the dialog opens, so a recreated view that re-observes it
        // does not show the dialog a second time. The chosen region is applied with false as the
        // second argument.
        mapButtonsViewModel.openRegionsSelectorDialogIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                mapButtonsViewModel.clearRegionsSelectorDialogIntent()
                MaterialDialogsHelper.createdAndShowRegionsSelectorDialog(
                    requireContext(), it
                ) { selectedRegionData: Region ->
                    mapButtonsViewModel.changeRegion(selectedRegionData, false)
                }
            }
        }
        // After a region change, the timer is restarted so that objects reload for the new region;
        // the event is cleared first to keep it one-shot.
        mapButtonsViewModel.reloadObjectsAfterChangeRegionEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                mapButtonsViewModel.clearReloadObjectsAfterChangeRegionEvent()
                mainRentViewModel.startTimerForUpdates()
            }
        }
        mainRentViewModel.rentalObjectsInfoForMap.observe(viewLifecycleOwner) {
            someMap?.apply {
                updateMapStateForRentalObjects(it)
            }
        }

        mapSharedViewModel.objectInfoDirectionRoute.observe(viewLifecycleOwner) {
            mainRentViewModel.setDirectionRoute(it)
        }
        // Only failed results produce a snackbar, and each is cleared afterwards so that it is
        // shown once.
        mapButtonsViewModel.regionsErrorRequestSingleData.observe(viewLifecycleOwner) {
            if (it != null && !it.isSuccess()) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    it,
                    binding.root,
                    requireActivity()
                )
                mapButtonsViewModel.clearRegionsErrorRequestSingleData()
            }
        }
        mapButtonsViewModel.changeRegionErrorRequestSingleData.observe(viewLifecycleOwner) {
            if (it != null && !it.isSuccess()) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    it,
                    binding.root,
                    requireActivity()
                )
                mapButtonsViewModel.clearChangeRegionErrorRequestSingleData()
            }
        }

        // Each preference flow is collected only while the lifecycle is at least STARTED, and each
        // has its own collector that receives this fragment.
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorRegionFromPrefsFlow
                .collect(RegionFromPrefsCollector(this@MapConstructorFragment))
        }
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorFilterFromPrefsFlow
                .collect(FilterFromPrefsCollector(this@MapConstructorFragment))
        }
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorGeoPointToggleFromPrefsFlow
                .collect(GeoPointToggleFromPrefsCollector(this@MapConstructorFragment))
        }
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorQrScannerFromPrefsFlow
                .collect(QrScannerFromPrefsCollector(this@MapConstructorFragment))
        }
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorSearchNearFromPrefsFlow
                .collect(SearchNearFromPrefsCollector(this@MapConstructorFragment))
        }
        launchWhenAtLeastLifecycleStateStarted {
            mapButtonsViewModel.constructorBackToMyRentalsFromPrefsFlow
                .collect(BackToMyRentalsFromPrefsCollector(this@MapConstructorFragment))
        }
    }

    private fun updateFreeObjectsMarkers(freeMarkers: List<FreeMarker>) {
        someMap?.updateFreeObjectsInCluster(freeMarkers)
    }

    /**
     * Click handlers only delegate to view models, the listener or location helpers. The parking
     * toggle sends the inverse of the button's current activated state, so the view model receives
     * the requested new state.
     */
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
            val isChecked = !binding.btnParkingLayout.isActivated
            mapButtonsViewModel.updateParkingZonesState(isChecked)
        }
        binding.mapBtnFindQr.setOnClickListener {
            mainRentViewModel.openQrFinderScanner()
        }
        binding.mapBtnSearchNear.setOnClickListener {
            mainRentViewModel.startSearchTheNearestObject(binding.root.context.isLocationEnabled())
        }
        binding.btnLocationLayout.setOnClickListener {
            getMyLocation()
        }
        binding.btnFilterLayout.setOnClickListener {
            mainRentViewModel.openFilterBottom()
        }
        binding.mapRegions.setOnClickListener {
            mapButtonsViewModel.loadRegions(false)
        }
        // Tapping a flow type hands this fragment to that type's handler, which decides how to
        // switch screens.
        mapObjectRentFlowTypesAdapter = MapObjectRentFlowTypesAdapter(
            onMapItemClickListener = {
                it.objectRentFlowType.handleSwitchBetweenActivities(this@MapConstructorFragment)
            }
        )
        binding.mapVehiclesRecyclerView.apply {
            adapter = mapObjectRentFlowTypesAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Re-checks permission before enabling the my-location layer, since it may have been granted
     * after the map was first set up, then requests a position.
     */
    fun centerAtLocation() {
        someMap?.apply {
            setIsMyLocationEnabled(requireActivity().isLocationPermissionFineGranted(),
                requireActivity())
        }
        getMyLocation()
    }

    /**
     * Both callbacks save a non-null location in the shared view model and place it on the map.
     * They differ only in the third argument passed to initMyLocation: true for the first, false
     * for the second.
     */
    private fun initLocation() {
        mapLocationManager = MapLocationManager(
            requireActivity(),
            {
                if (it != null) {
                    mapSharedViewModel.updateLastUserLocation(it)
                    someMap?.initMyLocation(it.latitude, it.longitude, true)
                }
            },
            {
                if (it != null) {
                    mapSharedViewModel.updateLastUserLocation(it)
                    someMap?.initMyLocation(it.latitude, it.longitude, false)
                }
            }
        ).also { it.initLocation() }
    }

    /**
     * Does nothing when the fragment is detached or fine location permission is missing.
     */
    fun getMyLocation() {
        activity?.let { activity ->
            if (activity.isLocationPermissionFineGranted()) {
                mapLocationManager?.getMyLocation(activity)
            }
        }
    }

    /**
     * Tags each station in place with the given flag before handing the same list to the map. A
     * null or empty list is still passed on, so the map receives it unchanged.
     */
    private fun updateCommonStations(newStationsList: List<StationItem>?, isItObjectStations: Boolean = false) {
        if (!newStationsList.isNullOrEmpty()) {
            for (item in newStationsList) {
                item.isItObjectStation = isItObjectStations
            }
        }
        someMap?.updateStationMarkers(newStationsList)
    }


    companion object {
        private const val MAP_VIEW_BUNDLE_KEY = "map_view_bundle_key"
        private const val TAG_MAP = "map"
        private const val REQUESTING_LOCATION_UPDATES_KEY = "location_updates_key"

        /**
         * Returns a fragment with an empty arguments bundle, so arguments is non-null.
         */
        fun newInstance() =
            MapConstructorFragment().apply {
                arguments = Bundle().apply {}
            }
    }
}
