package io.dalnorio.rightcar.domain.models.map

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker

/**
 * A free objects marker as an item of the map's clustering.
 */
data class FreeMarkerItem(
    val freeMarkerInfo: FreeMarker
)
