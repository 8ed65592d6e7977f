/*
 * Holds one map geo point from JSON and parcels it. Title and description are private and read
 * through getters that turn null into an empty string; the marker position exists only when both
 * coordinates are present. The type string is compared with the three constants in the companion
 * to tell the kind of point. Parcelling writes five strings and then the two coordinates as
 * nullable values, and the private constructor reads them in that order.
 */
package io.dalnorio.rightcar.domain.models.geofence

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * A geo point shown on the map (hospital, parking, filling station...) with its label.
 */
data class GeofenceItem(
    @Expose
    @SerializedName("id")
    val geofenceId: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("title")
    private val title: String? = null,
    @Expose
    @SerializedName("description")
    private val description: String? = null,
    @Expose
    @SerializedName("address")
    val address: String? = null,
    @Expose
    @SerializedName("lat")
    private val lat: Double? = null,
    @Expose
    @SerializedName("lon")
    private val lon: Double? = null
) : Parcelable {

    /**
     * Empty string when the server sent no title.
     */
    val labelTitle: String get() = title.orEmpty()

    val labelDescription: String get() = description.orEmpty()

    /**
     * Null unless both coordinates are given.
     */
    val positionOfMarker: LatLngNew?
        get() = if (lat != null && lon != null) LatLngNew(lat, lon) else null

    /**
     * Exact, case-sensitive match; a null type makes all three checks false.
     */
    val isGeoFenceHospital: Boolean get() = type == TYPE_HOSPITAL

    val isGeoFenceParking: Boolean get() = type == TYPE_PARKING

    val isGeoFenceFillingStation: Boolean get() = type == TYPE_FILLING_STATION

    /**
     * Blank means empty or whitespace, so a title of "  " with a null description gives false.
     */
    fun areTitleOrDescriptionNotBlank(): Boolean = labelTitle.isNotBlank() || labelDescription.isNotBlank()

    /**
     * readValue returns null for a coordinate written as null, and the safe cast then keeps it
     * null instead of throwing.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    /**
     * writeValue, unlike a plain double write, can carry null, which keeps the missing-coordinate
     * case across the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(geofenceId)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(address)
        parcel.writeValue(lat)
        parcel.writeValue(lon)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is both the Parcelable creator and the holder of the type constants.
     */
    companion object CREATOR : Parcelable.Creator<GeofenceItem> {
        const val TYPE_HOSPITAL = "hospital"
        const val TYPE_PARKING = "parking"
        const val TYPE_FILLING_STATION = "filling_station"

        override fun createFromParcel(parcel: Parcel) = GeofenceItem(parcel)
        override fun newArray(size: Int): Array<GeofenceItem?> = arrayOfNulls(size)
    }
}
