package io.dalnorio.rightcar.data.dto.google

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the directions call, in the Google Directions format.
 */
data class GoogleDirectionsResponse(
    @Expose
    @SerializedName("routes")
    val routes: List<GoogleDirectionRouteResponse>? = null
) {
    val firstRoute: GoogleDirectionRouteResponse?
        get() = routes?.firstOrNull()
}
