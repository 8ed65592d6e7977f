package io.dalnorio.rightcar.data.dto.google

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.maps.android.PolyUtil
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * One route of a directions answer: its encoded overview line and its legs.
 */
data class GoogleDirectionRouteResponse(
    @Expose
    @SerializedName("overview_polyline")
    private val overviewPolyline: Polyline? = null,
    @Expose
    @SerializedName("legs")
    private val legs: List<Leg>? = null
) {

    /**
     * Points of the route line; null when the route has no line.
     */
    val polylinePath: List<LatLngNew>?
        get() = overviewPolyline?.points?.let { encoded ->
            PolyUtil.decode(encoded).map { LatLngNew(it.latitude, it.longitude) }
        }

    /**
     * Distance and time of the first leg as the server words them, e.g. "1.2 km, 15 mins".
     */
    val humanReadableDirection: String?
        get() = legs?.firstOrNull()?.let { leg ->
            listOfNotNull(leg.distance?.text, leg.duration?.text).joinToString(", ")
        }

    data class Polyline(
        @Expose
        @SerializedName("points")
        val points: String? = null
    )

    data class Leg(
        @Expose
        @SerializedName("distance")
        val distance: TextValue? = null,
        @Expose
        @SerializedName("duration")
        val duration: TextValue? = null
    )

    data class TextValue(
        @Expose
        @SerializedName("text")
        val text: String? = null,
        @Expose
        @SerializedName("value")
        val value: Long? = null
    )
}
