/*
 * Lists the lowercase vehicle types for each rental flow; getSupportedTypes joins them into car,
 * scooter, bicycle.
 */
package io.dalnorio.rightcar.constants

object FlavorConstants {
    val CAR_SHARING_ACTIVITY_VEHICLE_TYPES = listOf("car")
    val KICK_SHARING_ACTIVITY_VEHICLE_TYPES= listOf("scooter", "bicycle")
    fun getSupportedTypes() = CAR_SHARING_ACTIVITY_VEHICLE_TYPES + KICK_SHARING_ACTIVITY_VEHICLE_TYPES
}
