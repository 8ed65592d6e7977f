/*
 * Wraps a nullable list of rented objects for the map, null by default.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

data class RentalObjectsForMap(
    val rentedObjectsList: List<ObjectInfo>? = null
)
