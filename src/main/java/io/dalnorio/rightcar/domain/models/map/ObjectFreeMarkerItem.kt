package io.dalnorio.rightcar.domain.models.map

import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords

/**
 * One free object as an item of the map's clustering.
 */
data class ObjectFreeMarkerItem(
    val objectInfo: ObjectsFreeCoords
)
