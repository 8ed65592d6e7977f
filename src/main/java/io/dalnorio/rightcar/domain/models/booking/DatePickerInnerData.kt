/*
 * Wraps the limits and initial value for a date picker. It turns the stored selectedDate string
 * into a timestamp and supplies a default maximum date when none was given.
 */
package io.dalnorio.rightcar.domain.models.booking

import io.dalnorio.rightcar.constants.BOOKING_DEFAULT_FORWARD_DAYS
import io.dalnorio.rightcar.extensions.TimeExtensions

data class DatePickerInnerData(
    private val maxDateInMilliSeconds: Long?,
    private val selectedDate: String
) {

    /**
     * When no maximum was supplied, falls back to BOOKING_DEFAULT_FORWARD_DAYS ahead.
     */
    fun getMaxDateMilliSeconds(): Long {
        return maxDateInMilliSeconds
            ?: TimeExtensions.getMaxForwardDateInMilliSeconds(BOOKING_DEFAULT_FORWARD_DAYS)
    }

    fun getSelectedDateTimestamp(): Long? {
        val timestamp = TimeExtensions.getTimestampFromDateDDMMYYYY(selectedDate, ".")
        // A -1 from the date helper is mapped to null, so callers get no timestamp instead of a
        // sentinel value.
        return if (timestamp != -1L) {
            timestamp
        } else {
            null
        }
    }
}
