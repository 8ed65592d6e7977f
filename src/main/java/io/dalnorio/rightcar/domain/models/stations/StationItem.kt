package io.dalnorio.rightcar.domain.models.stations

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.extensions.map.LatLngNew
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A station where objects are taken and left, with the number of free objects and places.
 */
@Parcelize
data class StationItem(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("name")
    private val name: String? = null,
    @Expose
    @SerializedName("description")
    private val descriptionText: String? = null,
    @Expose
    @SerializedName("address")
    val address: String? = null,
    @Expose
    @SerializedName("lat")
    private val lat: Double? = null,
    @Expose
    @SerializedName("lon")
    private val lon: Double? = null,
    @Expose
    @SerializedName("objects_count")
    val objectsCount: Int? = null,
    @Expose
    @SerializedName("size")
    val stationSize: Int? = null,
    val isStationSelected: Boolean = false
) : Parcelable {

    /**
     * Set by the map when the station is shown as one of the stations of a rented object.
     */
    @IgnoredOnParcel
    var isItObjectStation: Boolean = false

    /**
     * The same flag as the car map names it.
     */
    var itObjectStation: Boolean
        get() = isItObjectStation
        @JvmName("updateItObjectStation") set(value) {
            isItObjectStation = value
        }

    val stationName: String get() = name.orEmpty()

    val description: String get() = descriptionText.orEmpty()

    /**
     * Null unless both coordinates are given.
     */
    val positionOfStation: LatLngNew?
        get() = if (lat != null && lon != null) LatLngNew(lat, lon) else null
}
