/*
 * Holds a bookable object read by Gson (only @Expose fields) and passed between Android components
 * as a Parcelable. The raw coordinate, address and media strings stay private. They are reached
 * only through derived members: position builds a point from lat and lon, getAddressData wraps the
 * address text with that point, and getGalleryMediaContent turns media entries into MediaContent.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.data.dto.adverts.MediaDetail
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.map.MediaMapper
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingObjectData(
    @Expose
    val id: String,
    @Expose
    val name: String,
    @Expose
    val type: String,
    @Expose
    private val lat: String?,
    @Expose
    private val lon: String?,
    @Expose
    private val address: String?,
    @Expose
    @SerializedName("description")
    private val addressDescription: String?,
    @Expose
    @SerializedName("model_substitute_description")
    val objectModelDescription: String? = null,
    @Expose
    val parameters: List<ObjectCardParameterData>? = null,
    @Expose
    @SerializedName("model_id")
    val modelId: String,
    @Expose
    @SerializedName("media")
    private val galleryMediaContent: List<MediaDetail>? = null,
    @Expose
    @SerializedName("premium_priority")
    private val priorityWeight: String?,
) : Parcelable {

    /**
     * Null when either string is null or blank; a non-numeric value falls back to 0.0, so lat
     * "abc" with lon "30.5" gives a point at latitude 0.0.
     */
    val position: LatLngNew?
        get() = if (lat.isNullOrBlank() || lon.isNullOrBlank()) null else LatLngNew(lat.toDoubleOrNull() ?: 0.0, lon.toDoubleOrNull() ?: 0.0)

    fun getGalleryMediaContent(videoPlayerTitle: String?): List<MediaContent> {
        return if (!galleryMediaContent.isNullOrEmpty()) {
            galleryMediaContent
                .filter { it.isSupportedType() }
                .mapNotNull {
                    MediaMapper.getMediaContentFromMediaDetail(it, videoPlayerTitle)
                }
        } else {
            emptyList()
        }
    }

    fun getAddressData(): AddressData = AddressData.create(
        address,
        addressDescription,
        position
    )

    /**
     * Any non-blank weight counts, even "0", since the value is never parsed.
     */
    val isPriority: Boolean get() = !priorityWeight.isNullOrBlank()
}
