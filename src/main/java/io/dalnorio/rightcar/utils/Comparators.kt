/*
 * Holds shared comparators: vehicles in enum declaration order of their type, and free objects by
 * energy, highest first.
 */
package io.dalnorio.rightcar.utils

import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords

object Comparators {

    val vehicleTypeComparator = Comparator<VehicleInfo> { first, second ->
        first.objectVehicleType.ordinal - second.objectVehicleType.ordinal
    }

    /**
     * The reversed operands give descending order. For example, 80 vs 30 returns -50, so 80 sorts
     * first.
     */
    val objectInfoEnergyComparator = Comparator<ObjectsFreeCoords> { first, second ->
        second.universalEnergyValue - first.universalEnergyValue
    }

}
