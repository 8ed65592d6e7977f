package io.dalnorio.rightcar.utils.rental.vehicles.subtypes

import java.util.Locale

/**
 * Vehicle subtypes sent by the server in sub_type: electric vehicles, or mechanic (muscle-powered,
 * without a battery).
 */
class ObjectVehicleSubType {
    companion object {
        const val ELECTRIC = "electric"
        const val MECHANIC = "mechanic"

        /**
         * Case-insensitive; null or any other value is not mechanic.
         */
        fun isSubtypeMechanic(subType: String?): Boolean =
            subType?.lowercase(Locale.ENGLISH) == MECHANIC
    }
}
