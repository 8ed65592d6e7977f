package io.dalnorio.rightcar.utils

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import io.dalnorio.rightcar.extensions.map.LatLngNew

fun LatLngNew.toLatLngGoogleGms(): LatLng = LatLng(latitude, longitude)

/**
 * Moves the camera to the point at the zoom. With isCameraNeedToLower the point is then shown a
 * quarter of the map height above the centre, clear of a bottom sheet over the map.
 */
fun GoogleMap.centerMapAtSelectedPosition(
    coordinates: LatLngNew?,
    zoom: Float = cameraPosition.zoom,
    isCameraNeedToLower: Boolean = false,
) {
    coordinates ?: return
    moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates.toLatLngGoogleGms(), zoom))
    if (isCameraNeedToLower) {
        val mapHeight = projection.toScreenLocation(projection.visibleRegion.nearLeft).y
        animateCamera(CameraUpdateFactory.scrollBy(0f, mapHeight / LOWER_PART))
    }
}

private const val LOWER_PART = 4f
