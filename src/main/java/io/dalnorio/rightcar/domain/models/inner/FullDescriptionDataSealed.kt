/*
 * Models the data for a full-description view of a station, a geofence point or a route. Each
 * variant carries a title, text, optional address data and an image list, which the base class
 * exposes through shared getters. Each subclass keeps its own raw constructor values and converts
 * them once into the base-class fields. It writes only those raw values to a Parcel, so its
 * CREATOR can rebuild the object by calling the same constructor. Parcel fields are written and
 * read in a fixed order, with an int flag of 1 or 0 before each nullable position, address data or
 * image list, and the companion factories build the three variants from station, geofence or
 * address objects.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.StringInner

sealed class FullDescriptionDataSealed(
    private val title: StringInner,
    private val content: String,
    private val addressData: AddressData?,
    private val imageList: List<ServerImageInfo>?
) : Parcelable {
    fun getTitle(context: Context) = title.getReadyText(context)
    fun getDescription() = content
    fun getAddressData() = addressData

    /**
     * Drops images whose url is blank, and a null list yields an empty list, so callers never get
     * null; for example urls "a", " " and "b" give two images.
     */
    fun getImages(): List<ServerImageInfo> {
        return imageList?.let { it.filter { image -> image.url.isNotBlank() } } ?: listOf()
    }

    /**
     * The title is checked with isNotEmpty of StringInner while the content uses isBlank, so
     * content made only of spaces counts as blank and makes this false.
     */
    fun areTitleAndContentNotBlank(): Boolean {
        return title.isNotEmpty() && !content.isBlank()
    }

    data class StationFullDescriptionData(
        private val title: String,
        private val content: String,
        private val address: String? = null,
        private val position: LatLngNew? = null,
        private val images: List<ServerImageInfo>? = emptyList(),
    ) : FullDescriptionDataSealed(
        title = StringInner.createSimpleText(title),
        content = content,
        imageList = images,
        addressData = AddressData.create(address, position = position)
    ), Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes: title, content, address, then a
         * position flag and position, then an images flag, count and each image; any mismatch
         * shifts every later read. Title and content are forced non-null to match their non-null
         * properties.
         */
        companion object CREATOR : Parcelable.Creator<StationFullDescriptionData> {
            override fun createFromParcel(parcel: Parcel): StationFullDescriptionData {
                return StationFullDescriptionData(
                    title = parcel.readString()!!,
                    content = parcel.readString()!!,
                    address = parcel.readString(),
                    position = if (parcel.readInt() == 0) null else LatLngNew.CREATOR.createFromParcel(parcel),
                    images = if (parcel.readInt() == 0) null else arrayListOf<ServerImageInfo>().apply {
                        // The count written before the items decides how many images are read; for
                        // example flag 1 and count 2 read two ServerImageInfo entries.
                        repeat(parcel.readInt()) {
                            add(ServerImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<StationFullDescriptionData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the raw constructor values rather than the base-class fields, so createFromParcel
         * can rerun the constructor and rebuild the title and address data the same way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(title)
                writeString(content)
                writeString(address)
                // Flag 1 is followed by the position and flag 0 by nothing, and the reader checks
                // the flag before reading a position.
                position?.let {
                    writeInt(1)
                    position.writeToParcel(parcel, flags)
                } ?: writeInt(0)
                // A null list writes only 0, while an empty list writes 1 and a count of 0, so
                // null and empty stay distinct across the round trip.
                images?.let {
                    writeInt(1)
                    writeInt(images.size)
                    images.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                } ?: writeInt(0)
            }
        }

    }

    data class GeoPointFullDescriptionData(
        private val title: String,
        private val content: String,
        private val address: String? = null,
        private val position: LatLngNew? = null,
        private val images: List<ServerImageInfo>? = emptyList(),
    ) : FullDescriptionDataSealed(
        title = StringInner.createSimpleText(title),
        content = content,
        imageList = images,
        addressData = AddressData.create(address, position = position)
    ), Parcelable {
        /**
         * Uses the same parcel layout as the station variant, so reading and writing must stay in
         * step field by field.
         */
        companion object CREATOR : Parcelable.Creator<GeoPointFullDescriptionData> {
            override fun createFromParcel(parcel: Parcel): GeoPointFullDescriptionData {
                return GeoPointFullDescriptionData(
                    title = parcel.readString()!!,
                    content = parcel.readString()!!,
                    address = parcel.readString(),
                    position = if (parcel.readInt() == 0) null else LatLngNew.CREATOR.createFromParcel(parcel),
                    images = if (parcel.readInt() == 0) null else arrayListOf<ServerImageInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(ServerImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<GeoPointFullDescriptionData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(title)
                writeString(content)
                writeString(address)
                position?.let {
                    writeInt(1)
                    position.writeToParcel(parcel, flags)
                } ?: writeInt(0)
                images?.let {
                    writeInt(1)
                    writeInt(images.size)
                    images.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                } ?: writeInt(0)
            }
        }

    }

    /**
     * Takes its title from a string resource and its content from the address data description.
     * The content falls back to an empty string when address data is null, so
     * areTitleAndContentNotBlank is false for a route without address data.
     */
    data class RouteFullDescriptionData(
        private val titleRes: Int = R.string.directions_full_description_dialog_title,
        private val addressData: AddressData? = null,
        private val images: List<ServerImageInfo>? = emptyList(),
    ): FullDescriptionDataSealed(
        title = StringInner.createStringRes(titleRes),
        content = addressData?.let { it.getDescription() } ?: "",
        imageList = images,
        addressData = addressData
    ), Parcelable {
        companion object CREATOR : Parcelable.Creator<RouteFullDescriptionData> {
            override fun createFromParcel(parcel: Parcel): RouteFullDescriptionData {
                // The order here is the title resource id, then an address flag and address data,
                // then an images flag, count and images, mirroring writeToParcel.
                return RouteFullDescriptionData(
                    titleRes = parcel.readInt(),
                    addressData = if (parcel.readInt() == 0) null else AddressData.CREATOR.createFromParcel(parcel),
                    images = if (parcel.readInt() == 0) null else arrayListOf<ServerImageInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(ServerImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<RouteFullDescriptionData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(titleRes)
                addressData?.let {
                    writeInt(1)
                    addressData.writeToParcel(parcel, flags)
                } ?: writeInt(0)
                images?.let {
                    writeInt(1)
                    writeInt(images.size)
                    images.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                } ?: writeInt(0)
            }
        }

    }

    /**
     * These factories copy fields from domain items into the matching variant. Images are passed
     * as given, and blank urls are filtered out only when getImages is called.
     */
    companion object {
        fun generateStationFullDescriptionData(
            stationItem: StationItem,
            images: List<ServerImageInfo>
        ): StationFullDescriptionData {
            return StationFullDescriptionData(
                title = stationItem.stationName,
                content = stationItem.description,
                address = stationItem.address,
                position = stationItem.positionOfStation,
                images = images,
            )
        }

        fun generateGeoPointFullDescriptionData(
            geofenceItem: GeofenceItem,
            images: List<ServerImageInfo>
        ): GeoPointFullDescriptionData {
            return GeoPointFullDescriptionData(
                title = geofenceItem.labelTitle,
                content = geofenceItem.labelDescription,
                address = geofenceItem.address,
                position = geofenceItem.positionOfMarker,
                images = images,
            )
        }

        /**
         * Both arguments may be null, and the title always falls back to the constructor's default
         * string resource.
         */
        fun generateRouteFullDescriptionData(addressData: AddressData?, images: List<ServerImageInfo>?): RouteFullDescriptionData {
            return RouteFullDescriptionData(
                addressData = addressData,
                images = images
            )
        }
    }
}
