package io.dalnorio.rightcar.presentation.fragments.map.common

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import io.dalnorio.rightcar.R

/**
 * Values shared by the map screens.
 */
object MapsConstants {

    /**
     * Where the camera starts before the user's location or a selected object is known.
     */
    fun getDefaultLocation(context: Context): LatLng = LatLng(
        context.getString(R.string.map_default_latitude).toDouble(),
        context.getString(R.string.map_default_longitude).toDouble()
    )
}
