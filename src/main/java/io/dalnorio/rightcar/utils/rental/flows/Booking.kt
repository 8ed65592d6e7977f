/*
 * Booking rental flow. It matches by rental type alone and keeps no model filter, so its
 * preference reads return empty strings and its writes and clears do nothing.
 */
package io.dalnorio.rightcar.utils.rental.flows

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository

/**
 * Класс, представляющий аренду "Бронирование".
 **/
data object Booking : ObjectRentFlowType("Booking") {
    /**
     * Ignores vehicleType and delegates to the single-argument check.
     */
    override fun isModelSupported(vehicleType: String, rentalType: String): Boolean {
        return isModelSupported(rentalType)
    }


    /**
     * Null or blank gives false. Otherwise the value is compared case-insensitively against
     * nameLowercase, so "BOOKING" passes and "booking_x" does not.
     */
    fun isModelSupported(rentalType: String?): Boolean {
        return if (rentalType.isNullOrBlank()) false
               else rentalType.equals(
                   other = nameLowercase,
                   ignoreCase = true,
               )
    }


    override suspend fun getFilterModelNamesFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ): String {
        return ""
    }

    override suspend fun getFilterModelIdsFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ): String {
        return ""
    }

    override suspend fun putFilterModelAndNamesToPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository,
        modelNames: String,
        models: String,
    ) {
        /* Do Nothing */
    }

    override suspend fun clearFilterModelAndNamesFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ) {
        /* Do Nothing */
    }

    /**
     * Used by isModelSupported. Although it is declared after the methods, it is set when the
     * object initializes, before any call.
     */
    val nameLowercase: String = "booking"
    override fun toString(): String = "Booking"
}
