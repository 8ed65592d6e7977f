/*
 * Wraps the free objects list from the JSON key "objects" as a parcelable Message; the list stays
 * null when that key is absent.
 */
package io.dalnorio.rightcar.domain.models.objects.free

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Message
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObjectsFreeCoordsData(
    @Expose
    @SerializedName("objects")
    val objects: List<ObjectsFreeCoords>?
) : Message(), Parcelable
