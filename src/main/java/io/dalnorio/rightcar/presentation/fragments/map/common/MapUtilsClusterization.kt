/*
 * Builds marker images for map clusters, stations and single vehicles. Several functions inflate a
 * marker layout, write a count into its text view and render the view to a Bitmap through
 * getBitmapFromView. The BitmapOrDrawableRes variants return a plain drawable resource instead
 * when the zoom is below 14 or no label is drawn, so callers must check which field is set.
 * Cluster counts of 100 or more are shown as "99+". Geofence markers only map flags to a drawable
 * resource.
 */
package io.dalnorio.rightcar.presentation.fragments.map.common

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.presentation.customview.CustomMarkerWithLabel
import io.dalnorio.rightcar.utils.getBitmapFromView
import io.dalnorio.rightcar.utils.rental.vehicles.VehicleUtils

class MapUtilsClusterization {

    /**
     * Every function here sets exactly one of the two fields and leaves the other null. A caller
     * should draw the bitmap when it is present and otherwise use the resource.
     */
    data class BitmapOrDrawableRes(
        val bitmap: Bitmap? = null,
        @DrawableRes
        val drawableRes: Int? = null,
    )

    companion object {

        fun getClusterObjectsMarkerBitmap(
            mContext: Context,
            clusterItems: List<ObjectsFreeCoords>
        ): Bitmap {
            // If any item in the cluster is selected, the loop returns the selected layout at the
            // first selected item. Otherwise control falls through to the normal layout below.
            clusterItems.forEach { item ->
                if (item.isSelected) {
                    // The view is inflated without a parent and is only passed to
                    // getBitmapFromView.
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.marker_cluster_layout_selected, null)
                    // For example, a cluster of 7 items shows "7", and one of 120 items shows
                    // "99+".
                    val text = clusterItems.size.run {
                        if (this < 100) this.toString() else "99+"
                    }
                    view.findViewById<TextView>(R.id.cluster_text).text = text
                    return getBitmapFromView(view)
                }
            }

            val view = LayoutInflater.from(mContext).inflate(R.layout.marker_cluster_layout, null)
            val text = clusterItems.size.run {
                if (this < 100) this.toString() else "99+"
            }
            view.findViewById<TextView>(R.id.cluster_text).text = text
            return getBitmapFromView(view)
        }

        fun getClusterObjectsWithoutSelectMarkerBitmapOrDrawableRes(
            context: Context,
            clusterItems: List<ObjectsFreeCoords>,
            zoom: Float
        ): BitmapOrDrawableRes {
            // The type is read from the first item only, and an empty list passes a null type.
            // Kick-sharing clusters below zoom 14 get a fixed drawable with no count.
            if (VehicleUtils.isCurrentTypeKickSharing(clusterItems.firstOrNull()?.type) && zoom < 14f) {
                return BitmapOrDrawableRes(drawableRes = R.drawable.ic_marker_cluster_at_distance)
            }

            val view = LayoutInflater.from(context).inflate(R.layout.marker_cluster_layout, null)
            val text = clusterItems.size.run {
                if (this < 100) this.toString() else "99+"
            }
            view.findViewById<TextView>(R.id.cluster_text).text = text
            return BitmapOrDrawableRes(bitmap = getBitmapFromView(view))
        }

        fun getFreeObjectsClusterBitmapOrDrawableRes(
            context: Context,
            freeObjectsCluster: FreeMarker.FreeObjectsCluster,
            zoom: Float
        ): BitmapOrDrawableRes {

            // Selection is checked before zoom. A selected cluster therefore keeps its counted,
            // selected layout even at zoom 12, while an unselected cluster at zoom 12 gets the
            // distance drawable.
            if (freeObjectsCluster.isSelected) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.marker_cluster_layout_selected, null)
                val text = freeObjectsCluster.objectsCount.run {
                    if (this < 100) this.toString() else "99+"
                }
                view.findViewById<TextView>(R.id.cluster_text).text = text
                return BitmapOrDrawableRes(bitmap = getBitmapFromView(view))
            }

            if (zoom < 14f) {
                return BitmapOrDrawableRes(drawableRes = R.drawable.ic_marker_cluster_at_distance)
            }

            val view = LayoutInflater.from(context).inflate(R.layout.marker_cluster_layout, null)
            val text = freeObjectsCluster.objectsCount.run {
                if (this < 100) this.toString() else "99+"
            }
            view.findViewById<TextView>(R.id.cluster_text).text = text
            return BitmapOrDrawableRes(bitmap = getBitmapFromView(view))
        }

        fun getFreeObjectsClusterItemBitmapOrDrawableRes(
            context: Context,
            objectsFreeCoords: ObjectsFreeCoords,
            zoom: Float
        ): BitmapOrDrawableRes {
            val label = objectsFreeCoords.markerLabel
            // The icon is chosen with the current zoom, and the same resource is used on its own
            // or inside the labelled marker.
            val drawableRes = getDrawableResForObjectMarker(objectsFreeCoords, zoom)

            // Selected items and items with a blank label get the icon alone. So does any item
            // below zoom 14, for example an unselected item with a label at zoom 13.
            if (objectsFreeCoords.isSelected || label.isBlank()) {
                return BitmapOrDrawableRes(drawableRes = drawableRes)
            }

            if (zoom < 14f) return BitmapOrDrawableRes(drawableRes = drawableRes)

            // Combines the label text and the icon in one view, which is then rendered to a single
            // bitmap.
            val markerWithLabel = CustomMarkerWithLabel(context).apply {
                labelText = objectsFreeCoords.markerLabel
                imageRes = drawableRes
            }

            return BitmapOrDrawableRes(bitmap = getBitmapFromView(markerWithLabel))
        }

        /**
         * The flags are checked in order: hospital, then parking, then filling station. An item
         * with several flags takes the first match, and an item with none gets the parking icon.
         */
        fun getClusterItemGeoFenceMarkerDrawableRes(item: GeofenceItem): Int {
            return when {
                item.isGeoFenceHospital -> R.drawable.ic_marker_geofence_hospital
                item.isGeoFenceParking -> R.drawable.ic_marker_geofence_parking
                item.isGeoFenceFillingStation -> R.drawable.ic_marker_geofence_filling_station
                else -> R.drawable.ic_marker_geofence_parking
            }
        }

        fun getClusterItemStationMarkerBitmap(
            context: Context,
            item: StationItem
        ): Bitmap {
            // An object station always uses the slots layout, even when it is selected. The
            // selected flag only chooses between the two objects layouts.
            val view = when {
                item.isItObjectStation -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.marker_station_with_slots_layout, null)
                }
                item.isStationSelected -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.marker_station_with_objects_layout_selected, null)
                }
                else -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.marker_station_with_objects_layout, null)
                }
            }

            // stationSize is shown as is, with no "99+" cap. All three layouts must contain
            // station_count_text.
            view.findViewById<TextView>(R.id.station_count_text).text =
                item.stationSize.toString()

            return getBitmapFromView(view)
        }

        /**
         * Passes selection, zoom, sub type and battery state to the vehicle type's
         * getMarkerDrawableRes. The default zoom of 14 applies only when no zoom is given.
         */
        private fun getDrawableResForObjectMarker(
            objectsFreeCoords: ObjectsFreeCoords,
            zoom: Float = 14f
        ): Int {
            return objectsFreeCoords.objectVehicleType.getMarkerDrawableRes(
                isSelected = objectsFreeCoords.isSelected,
                zoomMap = zoom,
                subType = objectsFreeCoords.subType,
                batteryLevel = objectsFreeCoords.batteryState
            )
        }
    }
}
