package io.dalnorio.rightcar.domain.models.inner.profile

import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * A rental flow button of the map: active when the user has rented objects of that flow, selected
 * when it is the current flow.
 */
data class MapObjectRentFlowTypeInfo(
    private val type: ObjectRentFlowType,
    val isActive: Boolean,
    val selected: Boolean
) {
    val objectRentFlowType: ObjectRentFlowType
        get() = type
}
