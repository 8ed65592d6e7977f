package io.dalnorio.rightcar.utils.rental

/**
 * Vehicle types (lowercase server names) and the flow activity that serves each: cars go to the
 * car-sharing activity, the other types to the kick-sharing one.
 */
object RentalFlowConstants {

    val CAR_SHARING_ACTIVITY_VEHICLE_TYPES = listOf("car")

    val KICK_SHARING_ACTIVITY_VEHICLE_TYPES = listOf("scooter", "bicycle", "boat", "room")

    val supportedTypes = CAR_SHARING_ACTIVITY_VEHICLE_TYPES + KICK_SHARING_ACTIVITY_VEHICLE_TYPES
}
