package io.dalnorio.rightcar.domain.models.objects.free

import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker

/**
 * Free objects of the current rental flow, already filtered and grouped into map markers.
 */
data class ObjectsFreeMarkersData(
    val freeMarkers: List<FreeMarker>
)
