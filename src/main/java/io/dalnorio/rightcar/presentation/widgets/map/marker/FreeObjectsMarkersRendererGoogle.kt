/*
 * Draws free-object markers on a Google map through the clustering renderer, and never merges
 * items into cluster bubbles. When the cluster manager first renders an item or updates its
 * marker, the current camera zoom is read and the item's FreeMarker payload is passed to
 * getIconForFreeMarker. That method picks a bitmap helper by the payload's subtype. Updated
 * markers also get the item stored as their tag.
 */
package io.dalnorio.rightcar.presentation.widgets.map.marker

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.map.FreeMarkerItem
import io.dalnorio.rightcar.utils.getFreeObjectsClusterBitmap
import io.dalnorio.rightcar.utils.getFreeObjectsClusterItemBitmap

import timber.log.Timber

class FreeObjectsMarkersRendererGoogle(
    private val context: Context,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<SomeClusterItemImpl<FreeMarkerItem>>
) : DefaultClusterRenderer<SomeClusterItemImpl<FreeMarkerItem>>(context, googleMap, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: SomeClusterItemImpl<FreeMarkerItem>,
        markerOptions: MarkerOptions
    ) {
        // The icon is sized for the zoom at the moment the marker is built, so a later zoom change
        // only shows once the cluster manager calls onClusterItemUpdated.
        val zoom = googleMap.cameraPosition.zoom
        Timber.e("TEST_24_03_01 onBeforeClusterItemRendered zoom = $zoom, objectId = ${item.someClusterItem.freeMarkerInfo.objectId} title = ${item.title}, snippet = ${item.snippet}")
        markerOptions.icon(getIconForFreeMarker(item.someClusterItem.freeMarkerInfo, zoom))
    }

    override fun onClusterItemUpdated(item: SomeClusterItemImpl<FreeMarkerItem>, marker: Marker) {
        // Storing the item on the marker lets click handlers map a tapped Marker back to its
        // cluster item.
        marker.tag = item
        val zoom = googleMap.cameraPosition.zoom
        Timber.e("TEST_24_03_01 onClusterItemUpdated zoom = $zoom, objectId = ${item.someClusterItem.freeMarkerInfo.objectId} title = ${item.title}, snippet = ${item.snippet}")
        marker.setIcon(getIconForFreeMarker(item.someClusterItem.freeMarkerInfo, zoom))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<SomeClusterItemImpl<FreeMarkerItem>>): Boolean {
        // Returning false renders every group as separate item markers, so cluster icons are never
        // drawn by this renderer.
        return false
    }

    private fun getIconForFreeMarker(
        freeMarker: FreeMarker,
        newZoom: Float
    ): BitmapDescriptor {
        // The when has no else branch, so each FreeMarker subtype must have its own case here.
        return when (freeMarker) {
            is FreeMarker.FreeObjectsMarker -> {
                getFreeObjectsClusterItemBitmap(
                    context = context,
                    freeObjectInfo = freeMarker.objectInfo.copy(isSelected = freeMarker.isSelected),
                    zoom = newZoom
                )
            }
            is FreeMarker.FreeObjectsCluster -> {
                getFreeObjectsClusterBitmap(
                    context = context,
                    freeObjectsCluster = freeMarker.copy(isSelected = freeMarker.isSelected),
                    zoom = newZoom
                )
            }
        }
    }
}
