package io.dalnorio.rightcar.domain.entities.setupBooking

import io.dalnorio.rightcar.constants.BOOKING_DEFAULT_FORWARD_DAYS
import java.util.concurrent.TimeUnit

/**
 * Common booking settings kept in the database: how many days ahead a booking may start.
 */
data class BookingConfigCommonInner(
    val maxDaysForwardFromCurrentDate: String?
) {

    /**
     * The latest date that may be chosen, counted from now; without a valid server value the
     * default number of days is used.
     */
    val maxDateInMilliSeconds: Long
        get() {
            val days = maxDaysForwardFromCurrentDate?.toLongOrNull() ?: BOOKING_DEFAULT_FORWARD_DAYS
            return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days)
        }
}
