package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * The rented objects to draw on the map and the one of them that is selected.
 */
data class RentedObjectsForMap(
    val selectedObjectId: Long,
    private val personalObjects: List<ObjectInfo>?
) {
    val rentedObjectsList: List<ObjectInfo>?
        get() = personalObjects
}
