package io.dalnorio.rightcar.domain.entities.setupBooking

/**
 * The booking configuration as kept in the database: the common part and the photo rules of the
 * rate and rent-stop steps.
 */
data class BookingConfigDataEntity(
    val id: Int = 0,
    val bookingCommon: BookingConfigCommonInner?,
    val bookingRateConfig: BookingConfigRateInner?,
    val bookingRentStopConfig: BookingConfigRentStopInner?,
)
