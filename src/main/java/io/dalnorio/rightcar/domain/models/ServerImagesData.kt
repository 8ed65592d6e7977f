package io.dalnorio.rightcar.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Photos of a station, a geo point or a route.
 */
data class ServerImagesData(
    @Expose
    @SerializedName("items")
    val items: List<ServerImageInfo>? = null
)
