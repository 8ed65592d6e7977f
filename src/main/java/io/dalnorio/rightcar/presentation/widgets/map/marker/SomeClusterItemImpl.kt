package io.dalnorio.rightcar.presentation.widgets.map.marker

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A clustering item that carries the app's own marker data in someClusterItem.
 */
class SomeClusterItemImpl<T>(
    private val itemPosition: LatLng,
    private val itemTitle: String?,
    private val itemSnippet: String?,
    val someClusterItem: T
) : ClusterItem {

    override fun getPosition(): LatLng = itemPosition

    override fun getTitle(): String? = itemTitle

    override fun getSnippet(): String? = itemSnippet

    override fun getZIndex(): Float? = null
}
