/*
 * Draws and clears Google Maps markers, a route polyline and the camera position for one chosen
 * free object and for rented objects. Callers push new state through the public updateMapState
 * methods. Each one clears the matching markers, then hands off to a private show method that adds
 * markers, passes the object's geofences to the updateObjectGeofences callback and animates the
 * camera. The selected-object marker, the route polyline and the rented-object markers are held in
 * fields, and the clear methods remove them from the map through those fields. Showing rented
 * objects also removes the selected-object marker and path, but showing a selected object leaves
 * rented markers in place.
 */
package io.dalnorio.rightcar.presentation.widgets.map.marker

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.RentalObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.RentedObjectForMap
import io.dalnorio.rightcar.domain.models.inner.RentedObjectsForMap
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.centerMapAtSelectedPosition
import io.dalnorio.rightcar.utils.getFreeObjectsClusterItemBitmap
import io.dalnorio.rightcar.utils.toLatLngGoogleGms

/**
 * The updateObjectGeofences callback receives the geofence list of whichever object is being
 * focused, and that list may be null; the map itself is only changed through googleMap.
 */
class ObjectsMapManagerGoogle(
    val context: Context,
    private val googleMap: GoogleMap,
    private val updateObjectGeofences: (listGeofences: List<GeofenceItem>?) -> Unit
) {

    /**
     * Marker drawn for the selected free object; it is removed but not set to null by the clear
     * methods, so it may point at a marker already gone from the map.
     */
    private var mSelectedMarker: Marker? = null
    /**
     * Route polyline to the selected object; it is replaced only when a new non-empty path arrives
     * or a clear method removes it.
     */
    private var mPath: Polyline? = null
    /**
     * Markers for rented objects, appended to by all three show methods and removed from the map
     * by clearMarkersForRentedObjects.
     */
    private var mPersonalMarkers: MutableList<Marker>? = null

    private var myLocation: LatLngNew? = null

    //-------------------------------------------------------------
    /**
     * Location (latitude & longitude)
     */
    fun initMyLocation(latitude: Double, longitude: Double, isNeedCenterMap: Boolean = false) {
        myLocation = LatLngNew(latitude, longitude)
        // Uses the plain (not lowered) camera branch, so the map centres exactly on the location
        // at zoom 16.
        if (isNeedCenterMap) centerMapAtSelectedPosition(myLocation!!, zoom = 16f)
    }

    //-------------------------------------------------------------
    /**
     *
     * Change state map by Exists/Empty data
     *
     */
    //-------------------------------------------------------------
    /**
     * Selected Object Data
     */
    fun updateMapStateForSelectedObject(
        selectedObjectForMap: SelectedObjectForMap?,
        isSelectedMarkerNeedDraw: Boolean = false
    ) {
        // A null value removes both the selected marker and the route path; otherwise the marker
        // is redrawn only when isSelectedMarkerNeedDraw is true.
        if (selectedObjectForMap == null) {
            //Empty all data for Selected Object
            clearMarkerForSelectedObject()
        } else {
            //Apply Selected Object Data
            showMarkerForSelectedObject(
                selectedObjectForMap,
                isMarkerSelected = true,
                isSelectedMarkerNeedDraw = isSelectedMarkerNeedDraw
            )
        }
    }

    /**
     * List Rented Objects Data
     */
    fun updateMapStateForRentalObjects(rentalObjectsForMap: RentalObjectsForMap?) {
        // Null state, a null list and an empty list all lead to the same clearing; only a
        // non-empty list reaches the show step, which makes the double-bang calls on the next
        // branch hold.
        if (rentalObjectsForMap?.rentedObjectsList.isNullOrEmpty()) {
            clearMarkersForRentedObjects()
        } else {
            clearMarkersForRentedObjects()
            // Rented markers are drawn only if some object in the list has isActiveRental set;
            // otherwise the map is just left cleared.
            showMarkersForRentedObjects(rentalObjectsForMap!!.rentedObjectsList!!)
        }
    }

    /**
     * Selected Rental Status & List Rented Objects Data & Selected Object Id
     */
    fun updateMapStateForRentedObjects(rentedObjectsForMap: RentedObjectsForMap?) {
        if (rentedObjectsForMap == null) {
            //Empty all data for Rented Objects
            clearMarkersForRentedObjects()
        } else {
            //Apply Rented Objects Data
            clearMarkersForRentedObjects()
            // Chooses the overload taking RentedObjectsForMap, which picks the highlighted object
            // by selectedObjectId instead of by isActiveRental.
            showMarkersForRentedObjects(rentedObjectsForMap)
        }
    }

    /**
     * One Rented Object Data
     */
    fun updateMapStateForRentedObject(rentedObjectForMap: RentedObjectForMap?) {
        // Clearing runs in both branches, so the single rented object replaces any earlier rented
        // markers instead of being added beside them.
        if (rentedObjectForMap == null) {
            //Empty all data for Rented Objects
            clearMarkersForRentedObjects()
        } else {
            //Apply Rented Objects Data
            clearMarkersForRentedObjects()
            showMarkersForRentedObject(rentedObjectForMap)
        }
    }

    //-------------------------------------------------------------
    /////////////////////////////////////////////////////////////////////////////////////
//-----------------------------------------------
    /**
     * Marker for Selected Object (for latitude & longitude)
     */
    private fun showMarkerForSelectedObject(
        selectedObjectForMap: SelectedObjectForMap,
        isMarkerSelected: Boolean = true,
        isSelectedMarkerNeedDraw: Boolean = false
    ) {
        ///////////////////////////////////////////////////////////
        //1. Clear Old Marker (for Selected Object)
        mSelectedMarker?.remove()
        ///////////////////////////////////////////////////////////
        selectedObjectForMap.objectsFreeCoords?.let { objectsFreeCoords ->
            val freeObjectForThisCar = objectsFreeCoords.copy()
            // Geofences and camera movement depend only on objectsFreeCoords being present; the
            // marker itself also needs isSelectedMarkerNeedDraw.
            freeObjectForThisCar?.let {
                //2. Show Geofences for selected Object
                updateObjectGeofences.invoke(selectedObjectForMap.objectGeofences)

                //3. Show Marker for selected Object (if needed)
                if (isSelectedMarkerNeedDraw) {
                    // isSelected is set on the result of copy(), not on
                    // selectedObjectForMap.objectsFreeCoords, before the icon bitmap is built from
                    // it.
                    freeObjectForThisCar.isSelected = isMarkerSelected
                    mSelectedMarker = googleMap.addMarker(
                        MarkerOptions()
                            .position(selectedObjectForMap.objectCoordinates.toLatLngGoogleGms())
                            .icon(
                                context.getFreeObjectsClusterItemBitmap(freeObjectForThisCar)
                            )
                    )
                    mSelectedMarker?.apply {
                        // A z-index of 99999 draws this marker above markers with a lower z-index,
                        // such as default ones at 0.
                        this.zIndex = 99999f
                        // The tag keeps the object data with the marker, so code that reads the
                        // tag back gets it.
                        this.tag = freeObjectForThisCar
                    }
                }
                //4. Move Selected Object Marker to center Map
                val currentZoom = googleMap.cameraPosition.zoom
                // Because isCameraNeedToLower is true, the zoom passed here is not used and the
                // camera goes to zoom 16 (see centerMapAtSelectedPosition).
                centerMapAtSelectedPosition(
                    coordinates = selectedObjectForMap.objectCoordinates,
                    zoom = currentZoom,
                    isCameraNeedToLower = true
                )
            }
        }

        //Show Path to Selected Object (if exists)
        selectedObjectForMap.objectDirectionRoute?.let { directiomItems ->
            val humanReadableDirection = directiomItems.humanReadableDirection
            // The route is drawn even when no marker or coordinates were shown above; a null or
            // empty point list leaves any earlier path on the map.
            directiomItems.polylinePath?.let { polylinePointsList ->
                if (polylinePointsList.isNotEmpty()) {
                    val polylineItems = PolylineOptions()
                    polylinePointsList.forEach { latLngNew ->
                        polylineItems.add(LatLng(latLngNew.latitude, latLngNew.longitude))
                    }
                    polylineItems
                        .color(ContextCompat.getColor(context, R.color.path_direction_color))
                        .width(context.resources.getDimension(R.dimen.direction_path_width))

                    // The old path is removed just before the new one is added, so at most one
                    // route polyline is tracked through mPath.
                    mPath?.remove()
                    mPath = googleMap.addPolyline(polylineItems)
                    // The route text goes into both title and snippet of the selected marker, and
                    // its info window is opened; this happens only while a marker reference is
                    // held.
                    mSelectedMarker?.apply {
                        this.title = humanReadableDirection
                        this.snippet = humanReadableDirection
                        this.showInfoWindow()
                    }
                }
            }
        }
    }

    //SMALL RENTAL LIST
    private fun showMarkersForRentedObjects(rentedObjects: List<ObjectInfo>) {
        // Removes the selected-object marker and route before rented markers are drawn, so rented
        // mode never shows a leftover path.
        clearMarkerForSelectedObject()

        // The first object with isActiveRental becomes the highlighted one; if none has it, no
        // markers, geofences or camera move happen.
        val objectSelected = rentedObjects.find { it.isActiveRental }
        objectSelected?.let { rentObjectIfSelected ->
            //Add our geofences for rental object
            updateObjectGeofences.invoke(rentObjectIfSelected.objectGeofences)
            //1. Prepare Internal Personal Markers List
            if (mPersonalMarkers.isNullOrEmpty()) {
                // A new list is created only when the field is null or empty; a non-empty list is
                // reused and new markers are appended to it.
                mPersonalMarkers = mutableListOf()
            }
            //2. Fill List Personal Markers
            rentedObjects.forEach { rentalObject ->
                val rentedObjectInfoItem =
                    rentalObject.toObjectsFreeCoords().apply { isSelected = rentalObject.isActiveRental }

                // addMarker can return null, in which case the object gets no marker and is not
                // added to the list.
                val rentObjectMarker =
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(rentalObject.location.toLatLngGoogleGms())
                            .icon(
                                context.getFreeObjectsClusterItemBitmap(
                                    rentedObjectInfoItem
                                )
                            )
                    )
                rentObjectMarker?.let {
                    it.zIndex = 99999f
                    it.tag = rentalObject
                    mPersonalMarkers?.add(it)
                }
            }
            //3. Move Selected Object Marker to center Map
            googleMap.centerMapAtSelectedPosition(
                rentObjectIfSelected.location,
                isCameraNeedToLower = true
            )
        }
    }

    //BIG RENTAL LIST
    private fun showMarkersForRentedObjects(rentedObjectsForMap: RentedObjectsForMap) {
        val rentedObjects = rentedObjectsForMap.rentedObjectsList
        val selectedRentedObjectId = rentedObjectsForMap.selectedObjectId

        clearMarkerForSelectedObject()

        // The object is matched by objectId; with no match (or a null list) nothing is drawn after
        // the selected marker is cleared.
        val objectSelected = rentedObjects?.find { it.objectId == selectedRentedObjectId }
        objectSelected?.let { rentedObjectSelected ->
            //Add our geofences for rental object
            updateObjectGeofences.invoke(rentedObjectSelected.objectGeofences)
            //1. Prepare Internal Personal Markers List
            if (mPersonalMarkers.isNullOrEmpty()) {
                // As in the other show methods, a non-empty marker list is kept and appended to.
                mPersonalMarkers = mutableListOf()
            }
            //2. Fill List Personal Markers
            rentedObjects.forEach { rentalObject ->
                rentalObject.selected = rentalObject == rentedObjectSelected

                // selected is written on each shared ObjectInfo before the marker copy is made, so
                // the flag stays on the caller's objects: true only for the matched one.
                val rentedObjectInfoItem =
                    rentalObject.toObjectsFreeCoords().apply { isSelected = rentalObject.selected }

                val rentalObjectMarker =
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(rentalObject.location.toLatLngGoogleGms())
                            .icon(
                                context.getFreeObjectsClusterItemBitmap(
                                    rentedObjectInfoItem
                                )
                            )
                    )

                rentalObjectMarker?.let {
                    it.zIndex = 99999f
                    it.tag = rentalObject
                    mPersonalMarkers?.add(it)
                }
            }
            //3. Move Rented Object Marker to center Map
            centerMapAtSelectedPosition(rentedObjectSelected.location, isCameraNeedToLower = true)
        }
    }

    //SHORT RENTAL MODE
    private fun showMarkersForRentedObject(rentedObjectForMap: RentedObjectForMap) {
        clearMarkerForSelectedObject()

        // A null rentedObject leaves the map with no rented or selected markers and sends no
        // geofence update.
        val rentedObject = rentedObjectForMap.rentedObject
        rentedObject?.let { rentalObject ->
            //Add our geofences for rental object
            updateObjectGeofences.invoke(rentalObject.objectGeofences)
            //1. Prepare Internal Personal Markers List
            if (mPersonalMarkers.isNullOrEmpty()) {
                mPersonalMarkers = mutableListOf()
            }
            //2. Fill List Personal Markers
            rentalObject.selected = true
            // selected was just forced to true, so this single object always gets the
            // selected-style icon.
            val rentedObjectMarkerItem =
                rentalObject.toObjectsFreeCoords().apply { isSelected = rentalObject.selected }
            val rentalObjectMarker =
                googleMap.addMarker(
                    MarkerOptions()
                        .position(rentalObject.location.toLatLngGoogleGms())
                        .icon(
                            context.getFreeObjectsClusterItemBitmap(
                                rentedObjectMarkerItem
                            )
                        )
                )

            rentalObjectMarker?.let {
                it.zIndex = 99999f
                it.tag = rentalObject
                mPersonalMarkers?.add(it)
            }
            //3. Move Rented Object Marker to center Map
            centerMapAtSelectedPosition(rentalObject.location, isCameraNeedToLower = true)
        }
    }

    /**
     * Move Marker to center Map
     */
    private fun centerMapAtSelectedPosition(
        coordinates: LatLngNew,
        zoom: Float = 16f,
        isCameraNeedToLower: Boolean = false
    ) {
        // Lowering moves the camera target 0.002 degrees south of the marker, so with bearing 0
        // the marker appears above screen centre; e.g. latitude 55.750 gives a target of 55.748.
        if (isCameraNeedToLower) {
            val newLocationForScreenCenter = LatLngNew(
                coordinates.latitude - 0.002,
                coordinates.longitude
            ).toLatLngGoogleGms()

            // Zoom is fixed at 16 with tilt and bearing 0 here, so the zoom argument is used only
            // in the other branch.
            val position = CameraPosition(
                newLocationForScreenCenter,
                16.0f,
                0f,
                0f
            )
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } else {
            // Without lowering, the camera centres exactly on the coordinates at the given zoom,
            // which defaults to 16.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(coordinates.toLatLngGoogleGms(), zoom)
            )
        }
    }
//-----------------------------------------------

    /////////////////////////////////////////////////////////////////////////////////////
    /**
     * Clean all markers and the path from Map
     */
    private fun cleanAllMarkersAndPath() {
        //1. Delete Path from map (if Exists)
        mPath?.remove()
        //2. Delete Marker for Selected Object (if Exists)
        mSelectedMarker?.remove()
        //3. Clean all Rented Objects Markers (if Exists)
        if (!mPersonalMarkers.isNullOrEmpty()) {
            // Markers are removed from the map but stay in mPersonalMarkers.
            mPersonalMarkers?.forEach {
                it.remove()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //-----------------------------------------------
    private fun clearMarkerForSelectedObject() {
        //1. Delete Path from map (if Exists)
        mPath?.remove()
        //2. Delete Marker for Selected Object (if Exists)
        mSelectedMarker?.remove()
    }

    /**
     * Only rented markers are touched here; the selected marker and path need
     * clearMarkerForSelectedObject.
     */
    private fun clearMarkersForRentedObjects() {
        //Clean all Rented Objects Markers (if Exists)
        if (!mPersonalMarkers.isNullOrEmpty()) {
            // The list keeps its entries after removal, so later show calls append to it and a
            // later clear calls remove again on markers already taken off the map.
            mPersonalMarkers?.forEach {
                it.remove()
            }
        }
    }
//-----------------------------------------------
}
