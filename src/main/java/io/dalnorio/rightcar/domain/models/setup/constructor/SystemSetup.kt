/*
 * Holds five on/off flags that Gson fills from JSON by the serialized key names, and carries them
 * between Android components as a Parcelable. The Parcel constructor reads five ints in the same
 * order that writeToParcel writes them, so the two methods must change together. Two flags are
 * private and callers read them through getters with other names.
 */
package io.dalnorio.rightcar.domain.models.setup.constructor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SystemSetup(@SerializedName("is_map_scanner_qr_btn_visible")
                       private val isScanQrVisible: Boolean,
                       @SerializedName("is_geo_point_toggle_visible")
                       val isGeoPointToggleVisible: Boolean,
                       @SerializedName("is_map_search_near_btn_visible")
                       val isSearchNearBtnVisible: Boolean,
                       @SerializedName("is_route_card_visible")
                       val isRouteCardVisible: Boolean,
                       @SerializedName("is_stations_works")
                       private val isStationsWorks: Boolean) : Parcelable {
    /**
     * Returns the private isScanQrVisible value unchanged, under a different public name.
     */
    val isScannerQrBtnVisible: Boolean
        get() = isScanQrVisible
    val isStationsEnabled: Boolean
        get() = isStationsWorks

    /**
     * Reads in the same order as writeToParcel, so adding or reordering a flag on only one side
     * would silently swap values; any nonzero int counts as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean goes out as one int, 1 for true and 0 for false, in constructor parameter
        // order.
        parcel.writeInt(if (isScanQrVisible) 1 else 0)
        parcel.writeInt(if (isGeoPointToggleVisible) 1 else 0)
        parcel.writeInt(if (isSearchNearBtnVisible) 1 else 0)
        parcel.writeInt(if (isRouteCardVisible) 1 else 0)
        parcel.writeInt(if (isStationsWorks) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * A companion named CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SystemSetup> {
        override fun createFromParcel(parcel: Parcel): SystemSetup {
            return SystemSetup(parcel)
        }

        override fun newArray(size: Int): Array<SystemSetup?> {
            // Slots start null, and the caller fills them.
            return arrayOfNulls(size)
        }
    }
}
