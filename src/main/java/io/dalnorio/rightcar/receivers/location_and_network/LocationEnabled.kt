package io.dalnorio.rightcar.receivers.location_and_network

import android.content.Context
import android.location.LocationManager

import androidx.core.location.LocationManagerCompat

/**
 * True when the device location service is switched on (any provider), whatever the app's
 * permission state.
 */
fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(locationManager)
}
