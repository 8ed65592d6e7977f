package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * The object picked on the map: its id, and its full info once known (a rented object has it at
 * once, a free one gets it from objects/view).
 */
data class SelectedObject(
    val objectId: String,
    private val properties: ObjectInfo? = null
) {
    val objectInfo: ObjectInfo?
        get() = properties
}
