/*
 * Delivers the user's position to a map screen. initLocation must run first; until then the client
 * is null, and the other calls do nothing. getMyLocation sends the last known point, sets the
 * requesting flag and starts updates. onMapFragmentPause removes them, and onMapFragmentResume
 * restarts them while the flag is set. Fine location permission is checked before every request.
 */
package io.dalnorio.rightcar.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.permissions.isLocationPermissionFineGranted

/**
 * The user's location for a map screen: the last known one once (onLastKnownInfo), then regular
 * updates (onLocationResultInfo) while the screen is resumed. Nothing is requested without fine
 * location permission.
 */
class MapLocationManager(
    private val activity: Activity,
    private val onLastKnownInfo: (LatLngNew?) -> Unit,
    private val onLocationResultInfo: (LatLngNew?) -> Unit,
) {

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set by getMyLocation or setRequestingLocationUpdates; onMapFragmentPause leaves it as it is.
     */
    private var requestingLocationUpdates = false

    /**
     * High accuracy, with an update about every 10 s and never more often than every 5 s.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS)
            .setMinUpdateIntervalMillis(FASTEST_UPDATE_INTERVAL_MILLIS)
            .build()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest location of a batch is reported, or null when the batch has none.
            onLocationResultInfo(result.lastLocation?.toLatLngNew())
        }
    }

    fun initLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    /**
     * Delivers the last known location and starts the regular updates.
     */
    @SuppressLint("MissingPermission")
    fun getMyLocation(activity: Activity) {
        // Without permission, nothing is delivered and the flag keeps its value, so a later resume
        // will not start updates on account of this call.
        if (!activity.isLocationPermissionFineGranted()) return
        // The last known location can be null, and it is then passed on as null.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { onLastKnownInfo(it?.toLatLngNew()) }
        requestingLocationUpdates = true
        startLocationUpdates(activity)
    }

    fun onMapFragmentResume(activity: Activity) {
        if (requestingLocationUpdates) startLocationUpdates(activity)
    }

    /**
     * Stops the updates; they resume on the next onMapFragmentResume.
     */
    fun onMapFragmentPause() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    fun setRequestingLocationUpdates(isRequesting: Boolean) {
        requestingLocationUpdates = isRequesting
    }

    /**
     * The property getter and the function below would both compile to
     * isRequestingLocationUpdates(); the JvmName on the getter avoids that clash. Both read the
     * same flag.
     */
    @get:JvmName("isRequestingLocationUpdatesProperty")
    val isRequestingLocationUpdates: Boolean
        get() = requestingLocationUpdates

    fun isRequestingLocationUpdates(): Boolean = requestingLocationUpdates

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(activity: Activity) {
        if (!activity.isLocationPermissionFineGranted()) return
        // Callbacks arrive on the main thread through the main looper.
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    private fun Location.toLatLngNew() = LatLngNew(latitude, longitude)

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 10_000L
        private const val FASTEST_UPDATE_INTERVAL_MILLIS = 5_000L
    }
}
