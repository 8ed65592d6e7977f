package io.dalnorio.rightcar.presentation.widgets.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.MapView

/**
 * Holds the Google MapView of a map screen. The host fragment forwards its lifecycle here, and
 * getMapAsync hands out the map wrapped as SomeMap once Google Maps has it ready.
 */
class MapViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapView = MapView(context)

    init {
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getMapAsync(onMapReady: (SomeMap) -> Unit) {
        mapView.getMapAsync { googleMap -> onMapReady(SomeMap(context, googleMap)) }
    }

    fun onCreate(savedInstanceState: Bundle?) = mapView.onCreate(savedInstanceState)

    fun onStart() = mapView.onStart()

    fun onResume() = mapView.onResume()

    fun onPause() = mapView.onPause()

    fun onStop() = mapView.onStop()

    fun onDestroy() = mapView.onDestroy()

    fun onLowMemory() = mapView.onLowMemory()

    fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)
}
