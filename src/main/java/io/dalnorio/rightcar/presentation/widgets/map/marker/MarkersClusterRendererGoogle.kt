/*
 * Renders free-object markers on a Google map, drawing both single items and grouped clusters.
 * Item icons come from the item's objectInfo and the current camera zoom. Cluster icons come from
 * the objectInfo list of all members, and isNeedSelectCluster chooses between two helpers, only
 * one of which takes zoom. On update, each marker's tag is set to its item or cluster.
 * shouldRenderAsCluster decides which of the two paths a group takes.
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

import io.dalnorio.rightcar.domain.models.map.ObjectFreeMarkerItem
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.utils.getClusterObjectsMarkerBitmapDescriptor
import io.dalnorio.rightcar.utils.getClusterObjectsWithoutSelectMarkerBitmapDescriptor
import io.dalnorio.rightcar.utils.getFreeObjectsClusterItemBitmap

class MarkersClusterRendererGoogle(
    private val mContext: Context,
    private val map: GoogleMap,
    private val isNeedSelectCluster: Boolean = false,
    clusterManager: ClusterManager<SomeClusterItemImpl<ObjectFreeMarkerItem>>
) : DefaultClusterRenderer<SomeClusterItemImpl<ObjectFreeMarkerItem>>(mContext, map, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: SomeClusterItemImpl<ObjectFreeMarkerItem>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(getClusterItemMarkerIcon(item, map.cameraPosition.zoom))
    }

    override fun onClusterItemUpdated(item: SomeClusterItemImpl<ObjectFreeMarkerItem>, marker: Marker) {
        val zoom = map.cameraPosition.zoom
        // Item markers carry the item as their tag, while cluster markers carry the Cluster, so
        // code reading tags must check the type.
        marker.tag = item
        marker.setIcon(getClusterItemMarkerIcon(item, zoom))
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<SomeClusterItemImpl<ObjectFreeMarkerItem>>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(getClusterMarkerIcon(cluster, map.cameraPosition.zoom))
    }

    override fun onClusterUpdated(cluster: Cluster<SomeClusterItemImpl<ObjectFreeMarkerItem>>, marker: Marker) {
        // The whole Cluster is stored, so a click handler can reach every member item through it.
        marker.tag = cluster
        marker.setIcon(getClusterMarkerIcon(cluster, map.cameraPosition.zoom))
    }

    private fun getClusterMarkerIcon(
        cluster: Cluster<SomeClusterItemImpl<ObjectFreeMarkerItem>>,
        zoom: Float
    ): BitmapDescriptor {
        // The selection-aware helper gets no zoom, so its cluster icons do not change with the
        // camera.
        return if (isNeedSelectCluster) {
            val clusterObjects: List<ObjectsFreeCoords> = cluster.items.map { it.someClusterItem.objectInfo }
            getClusterObjectsMarkerBitmapDescriptor(mContext, clusterObjects.toList())
        } else {
            val clusterObjects: List<ObjectsFreeCoords> = cluster.items.map { it.someClusterItem.objectInfo }
            getClusterObjectsWithoutSelectMarkerBitmapDescriptor(mContext, clusterObjects, zoom)
        }
    }

    private fun getClusterItemMarkerIcon(
        item: SomeClusterItemImpl<ObjectFreeMarkerItem>,
        zoom: Float
    ): BitmapDescriptor {
        return getFreeObjectsClusterItemBitmap(mContext, item.someClusterItem.objectInfo, zoom)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<SomeClusterItemImpl<ObjectFreeMarkerItem>>): Boolean {
        // A group of 3 items gives size 3 > 1 with items present, so it is drawn as one cluster
        // marker. A group of 1 gives false and is drawn as a plain item marker. An empty items
        // collection also gives false.
        return cluster.size.run { this > 1 } && !cluster.items.isNullOrEmpty()
    }
}
