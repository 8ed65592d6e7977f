/*
 * Wraps the server's regions list; null when the key is absent.
 */
package io.dalnorio.rightcar.domain.models.region

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Regions(
    @Expose
    @SerializedName("regions")
    val regions: List<Region>? = null
)
