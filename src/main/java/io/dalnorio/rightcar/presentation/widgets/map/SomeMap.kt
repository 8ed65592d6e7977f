/*
 * Keeps the map layers in step with the screen's data. setClusterManagers builds the shared
 * MarkerManager, the clustering manager for free objects and the collections for geo points and
 * stations; until it runs, the update methods that draw free objects, stations and geo points
 * return without drawing. Geo points come from two lists, one set by updateCommonGeofences and one
 * reported back by ObjectsMapManagerGoogle. Both lists are merged and redrawn in full on every
 * change. Each marker's tag holds its domain item, and the click listeners read it back from
 * there.
 */
package io.dalnorio.rightcar.presentation.widgets.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.RentalObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.RentedObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.map.FreeMarkerItem
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.presentation.fragments.map.common.MapUtilsClusterization
import io.dalnorio.rightcar.presentation.widgets.map.marker.FreeObjectsMarkersRendererGoogle
import io.dalnorio.rightcar.presentation.widgets.map.marker.GeofenceMarkerItem
import io.dalnorio.rightcar.presentation.widgets.map.marker.ObjectsMapManagerGoogle
import io.dalnorio.rightcar.presentation.widgets.map.marker.SomeClusterItemImpl
import io.dalnorio.rightcar.presentation.widgets.map.marker.StationMarkerItem

/**
 * The Google map of a map screen: free objects through the clustering renderer, geo points and
 * stations as marker collections, and the selected / rented objects through
 * ObjectsMapManagerGoogle. Marker clicks are reported through the listeners given to
 * setClusterManagers.
 */
class SomeMap(
    private val context: Context,
    private val googleMap: GoogleMap
) {

    /**
     * The objects manager reports the geo points of its own objects through this lambda. A null
     * report is stored as an empty list, and the whole geo point layer is then redrawn.
     */
    private val objectsMapManager = ObjectsMapManagerGoogle(context, googleMap) { objectGeofences ->
        this.objectGeofences = objectGeofences.orEmpty()
        drawGeofences()
    }

    /**
     * All four stay null until setClusterManagers runs. A null here is the signal for the update
     * methods to skip drawing.
     */
    private var markerManager: MarkerManager? = null
    private var freeObjectsClusterManager: ClusterManager<SomeClusterItemImpl<FreeMarkerItem>>? = null
    private var geofencesCollection: MarkerManager.Collection? = null
    private var stationsCollection: MarkerManager.Collection? = null

    /**
     * Set only by updateCommonGeofences; drawGeofences merges it with objectGeofences on each
     * redraw.
     */
    private var commonGeofences: List<GeofenceItem> = emptyList()
    private var objectGeofences: List<GeofenceItem> = emptyList()
    /**
     * Starts false, so parking points stay hidden until updateParkingMapZonesVisible(true) is
     * called.
     */
    private var isParkingZonesVisible = false

    /**
     * The two map screens name the same settings differently; whichever names a caller uses are
     * applied.
     */
    fun setUiSettings(
        context: Context,
        isMapToolbarEnabled: Boolean = false,
        myLocationButtonEnabled: Boolean = false,
        compassEnabled: Boolean = false,
        mapToolbarEnabled: Boolean = false,
        currentZoom: Float? = null,
        defaultCameraPosition: LatLng? = null,
        isBuildingsEnabled: Boolean = false,
        isTrafficEnabled: Boolean = false,
        isIndoorEnabled: Boolean = false,
        isLimitZoomLevel: Boolean = false,
        zoom: Float? = null,
        cameraTarget: LatLng? = null
    ) {
        with(googleMap.uiSettings) {
            // Either name turns the toolbar on. For example, isMapToolbarEnabled = false with
            // mapToolbarEnabled = true gives a visible toolbar.
            this.isMapToolbarEnabled = isMapToolbarEnabled || mapToolbarEnabled
            this.isMyLocationButtonEnabled = myLocationButtonEnabled
            this.isCompassEnabled = compassEnabled
        }
        googleMap.isBuildingsEnabled = isBuildingsEnabled
        googleMap.isTrafficEnabled = isTrafficEnabled
        googleMap.isIndoorEnabled = isIndoorEnabled
        // Without isLimitZoomLevel the zoom preferences are left as they were, not reset.
        if (isLimitZoomLevel) {
            googleMap.setMinZoomPreference(MIN_ZOOM)
            googleMap.setMaxZoomPreference(MAX_ZOOM)
        }
        // defaultCameraPosition wins over cameraTarget, and currentZoom wins over zoom, with 11 as
        // the fallback. For example, only cameraTarget and zoom = 15 moves the camera there at 15.
        // With no target at all, the camera does not move, even if a zoom is given.
        val target = defaultCameraPosition ?: cameraTarget
        val startZoom = currentZoom ?: zoom ?: DEFAULT_ZOOM
        if (target != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, startZoom))
        }
    }

    /**
     * Each listener returns true when it consumed the click (the map then keeps its camera and
     * info window as they are).
     */
    fun setClusterManagers(
        context: Context,
        onClusterFreeObjectItem: ((FreeMarkerItem) -> Boolean)? = null,
        onClusterGeofenceItem: ((GeofenceMarkerItem) -> Boolean)? = null,
        onClusterStationItem: ((StationMarkerItem) -> Boolean)? = null,
        onCallOutInfoWindow: ((String, String) -> Unit)? = null,
        onObjectClick: ((FreeMarkerItem) -> Boolean)? = null,
        onZoneClick: ((GeofenceMarkerItem) -> Boolean)? = null,
        onStationClick: ((StationMarkerItem) -> Boolean)? = null,
        onCatchGeofenceInfo: ((String, String) -> Unit)? = null,
    ) {
        // For each pair, the first non-null listener is used. If neither is given, clicks on that
        // layer return false and are not consumed.
        val onFreeObject = onClusterFreeObjectItem ?: onObjectClick
        val onGeofence = onClusterGeofenceItem ?: onZoneClick
        val onStation = onClusterStationItem ?: onStationClick
        val onGeofenceInfo = onCallOutInfoWindow ?: onCatchGeofenceInfo

        // The cluster manager and both collections share this one MarkerManager, which passes each
        // marker click to the collection that owns the marker.
        val manager = MarkerManager(googleMap)
        markerManager = manager

        freeObjectsClusterManager = ClusterManager<SomeClusterItemImpl<FreeMarkerItem>>(context, googleMap, manager).apply {
            renderer = FreeObjectsMarkersRendererGoogle(context, googleMap, this)
            // The listener receives the FreeMarkerItem unwrapped from the cluster item, not the
            // wrapper.
            setOnClusterItemClickListener { item -> onFreeObject?.invoke(item.someClusterItem) ?: false }
        }

        geofencesCollection = manager.newCollection().apply {
            setOnMarkerClickListener { marker ->
                val geofence = marker.tag as? GeofenceItem ?: return@setOnMarkerClickListener false
                onGeofence?.invoke(GeofenceMarkerItem(geofence)) ?: false
            }
            // Tapping a geo point's info window passes its title and description to the info
            // listener.
            setOnInfoWindowClickListener { marker ->
                (marker.tag as? GeofenceItem)?.let { onGeofenceInfo?.invoke(it.labelTitle, it.labelDescription) }
            }
        }

        stationsCollection = manager.newCollection().apply {
            setOnMarkerClickListener { marker ->
                val station = marker.tag as? StationItem ?: return@setOnMarkerClickListener false
                onStation?.invoke(StationMarkerItem(station)) ?: false
            }
        }

        // Free object icons depend on the zoom, so the renderer runs again whenever the camera
        // stops.
        googleMap.setOnCameraIdleListener { freeObjectsClusterManager?.onCameraIdle() }
        // Geo points stored before this call were skipped because the collection was null, so they
        // are drawn now.
        drawGeofences()
    }

    /**
     * The fine location permission is checked just below, which is why the lint warning is
     * suppressed. Without that permission the my-location layer is switched off, even when
     * isEnabled is true.
     */
    @SuppressLint("MissingPermission")
    fun setIsMyLocationEnabled(isEnabled: Boolean, activity: Activity) {
        val isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        googleMap.isMyLocationEnabled = isEnabled && isGranted
    }

    fun setOnMapClickListener(onMapClick: (LatLng) -> Unit) {
        // GoogleMap keeps a single map click listener, so each call replaces the previous one.
        googleMap.setOnMapClickListener { onMapClick(it) }
    }

    fun initMyLocation(latitude: Double, longitude: Double, isNeedToMoveCamera: Boolean = false) {
        objectsMapManager.initMyLocation(latitude, longitude, isNeedToMoveCamera)
    }

    fun updateFreeObjectsInCluster(freeMarkers: List<FreeMarker>) {
        // Returns without drawing until setClusterManagers has run. Otherwise the whole item set
        // is replaced.
        val clusterManager = freeObjectsClusterManager ?: return
        clusterManager.clearItems()
        // Objects without a location are dropped. Each item's title is its objectId as text, and
        // its snippet is null.
        clusterManager.addItems(
            freeMarkers.mapNotNull { freeMarker ->
                val position = freeMarker.location ?: return@mapNotNull null
                SomeClusterItemImpl(
                    LatLng(position.latitude, position.longitude),
                    freeMarker.objectId.toString(),
                    null,
                    FreeMarkerItem(freeMarker)
                )
            }
        )
        // Reclusters the new items; until this call the map shows the old clusters.
        clusterManager.cluster()
    }

    fun updateCommonGeofences(geofences: List<GeofenceItem>?) {
        // A null list clears the common points.
        commonGeofences = geofences ?: emptyList()
        drawGeofences()
    }

    /**
     * Parking points are shown only while the parking toggle is on; other geo points always are.
     */
    fun updateParkingMapZonesVisible(isVisible: Boolean) {
        isParkingZonesVisible = isVisible
        drawGeofences()
    }

    fun updateStationMarkers(stations: List<StationItem>?) {
        // A null list only clears the layer. Stations without a position are skipped, and each
        // marker's tag holds its station so the click listener can find it.
        val collection = stationsCollection ?: return
        collection.clear()
        stations?.forEach { station ->
            val position = station.positionOfStation ?: return@forEach
            collection.addMarker(
                MarkerOptions()
                    .position(LatLng(position.latitude, position.longitude))
                    .title(station.stationName)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            MapUtilsClusterization.getClusterItemStationMarkerBitmap(context, station)
                        )
                    )
            )?.tag = station
        }
    }

    /**
     * These three pass their state straight to ObjectsMapManagerGoogle, which draws the selected,
     * rented and rental objects.
     */
    fun updateMapStateForSelectedObject(selectedObjectForMap: SelectedObjectForMap?, isSelectedMarkerNeedDraw: Boolean = false) {
        objectsMapManager.updateMapStateForSelectedObject(selectedObjectForMap, isSelectedMarkerNeedDraw)
    }

    fun updateMapStateForRentedObjects(rentedObjectsForMap: RentedObjectsForMap?) {
        objectsMapManager.updateMapStateForRentedObjects(rentedObjectsForMap)
    }

    fun updateMapStateForRentalObjects(rentalObjectsForMap: RentalObjectsForMap?) {
        objectsMapManager.updateMapStateForRentalObjects(rentalObjectsForMap)
    }

    /**
     * For example, a point found in both lists is drawn once, because of distinct. A parking point
     * is dropped while the toggle is off, and points without positionOfMarker are skipped.
     */
    private fun drawGeofences() {
        val collection = geofencesCollection ?: return
        collection.clear()
        (commonGeofences + objectGeofences)
            .distinct()
            .filter { !it.isGeoFenceParking || isParkingZonesVisible }
            .forEach { geofence ->
                val position = geofence.positionOfMarker ?: return@forEach
                // The tag lets the marker click and info window listeners recover the
                // GeofenceItem.
                collection.addMarker(
                    MarkerOptions()
                        .position(LatLng(position.latitude, position.longitude))
                        .title(geofence.labelTitle)
                        .snippet(geofence.labelDescription)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                MapUtilsClusterization.getClusterItemGeoFenceMarkerDrawableRes(geofence)
                            )
                        )
                )?.tag = geofence
            }
    }

    companion object {
        /**
         * DEFAULT_ZOOM applies only when setUiSettings gets no zoom; MIN_ZOOM and MAX_ZOOM apply
         * only with isLimitZoomLevel.
         */
        private const val DEFAULT_ZOOM = 11f
        private const val MIN_ZOOM = 5f
        private const val MAX_ZOOM = 20f
    }
}
