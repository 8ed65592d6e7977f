/*
 * Copies the server booking config into BookingConfigDataEntity, reading one part for each field
 * through the getters of BookingConfigData.
 */
package io.dalnorio.rightcar.utils.db.mappers

import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigDataEntity
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigData

object BookingConfigMapper {
    /**
     * The rate and rent-stop parts stay null when the server sent none.
     */
    fun mapBookingConfigDataEntity(bookingConfigData: BookingConfigData): BookingConfigDataEntity {
        // Each getter is called once, and whatever it returns, null included, is stored unchanged.
        return BookingConfigDataEntity(
            bookingCommon = bookingConfigData.getBookingCommonConfig(),
            bookingRateConfig = bookingConfigData.getRateConfig(),
            bookingRentStopConfig = bookingConfigData.getRentStopConfig()
        )
    }
}
