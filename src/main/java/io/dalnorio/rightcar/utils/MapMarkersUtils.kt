package io.dalnorio.rightcar.utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.objects.utils.getBatteryState
import io.dalnorio.rightcar.presentation.fragments.map.common.MapUtilsClusterization

/**
 * Zoom at which a marker shows its label; markers drawn outside the clustering use it.
 */
private const val MARKER_LABEL_ZOOM = 14f

/**
 * Icon of one free object on the map: its type's marker, with its label when zoomed in.
 */
fun getFreeObjectsClusterItemBitmap(
    context: Context,
    freeObjectInfo: ObjectsFreeCoords,
    zoom: Float
): BitmapDescriptor = MapUtilsClusterization
    .getFreeObjectsClusterItemBitmapOrDrawableRes(context, freeObjectInfo, zoom)
    .toBitmapDescriptor(context)

/**
 * The same icon for a marker drawn apart from the clustering (a selected or rented object).
 */
@JvmName("getFreeObjectsClusterItemBitmapForContext")
fun Context.getFreeObjectsClusterItemBitmap(
    freeObjectInfo: ObjectsFreeCoords,
    zoom: Float = MARKER_LABEL_ZOOM
): BitmapDescriptor = getFreeObjectsClusterItemBitmap(this, freeObjectInfo, zoom)

/**
 * Icon of a cluster of free objects: the count, or a plain icon when zoomed out.
 */
fun getFreeObjectsClusterBitmap(
    context: Context,
    freeObjectsCluster: FreeMarker.FreeObjectsCluster,
    zoom: Float
): BitmapDescriptor = MapUtilsClusterization
    .getFreeObjectsClusterBitmapOrDrawableRes(context, freeObjectsCluster, zoom)
    .toBitmapDescriptor(context)

/**
 * Cluster icon with its count; selected when one of its objects is.
 */
fun getClusterObjectsMarkerBitmapDescriptor(
    context: Context,
    clusterItems: List<ObjectsFreeCoords>
): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
    MapUtilsClusterization.getClusterObjectsMarkerBitmap(context, clusterItems)
)

fun getClusterObjectsWithoutSelectMarkerBitmapDescriptor(
    context: Context,
    clusterItems: List<ObjectsFreeCoords>,
    zoom: Float
): BitmapDescriptor = MapUtilsClusterization
    .getClusterObjectsWithoutSelectMarkerBitmapOrDrawableRes(context, clusterItems, zoom)
    .toBitmapDescriptor(context)

/**
 * Battery icon of the object card by charge: full from 50%, middle from 20%, low below; an
 * unknown charge shows full.
 */
@DrawableRes
fun getBatteryDrawableResByPercent(percent: Int?): Int =
    when (getBatteryState(percent?.toString().orEmpty())) {
        ObjectBatteryLevel.Full -> R.drawable.ic_battery_full
        ObjectBatteryLevel.Middle -> R.drawable.ic_battery_middle
        ObjectBatteryLevel.Low -> R.drawable.ic_battery_low
    }

private fun MapUtilsClusterization.BitmapOrDrawableRes.toBitmapDescriptor(context: Context): BitmapDescriptor {
    bitmap?.let { return BitmapDescriptorFactory.fromBitmap(it) }
    val icon = drawableRes?.let { bitmapIconFromVector(context, it) }
    return if (icon != null) BitmapDescriptorFactory.fromBitmap(icon) else BitmapDescriptorFactory.defaultMarker()
}
