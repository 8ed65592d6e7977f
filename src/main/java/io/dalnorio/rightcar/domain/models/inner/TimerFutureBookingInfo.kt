/*
 * Holds a future booking's remaining time and chooses the countdown text for a value in seconds.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.text.format.DateUtils

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.utils.StringInner

data class TimerFutureBookingInfo(
    private val leftTime: Long,
) : TimerInfoSealed() {

    /**
     * Returns the stored value and never null.
     */
    override fun getLeftTime(): Long? = leftTime

    // Thresholds are in seconds: more than a day, less than a minute
    override fun getReadyTimerTextForShow(currentValue: Long): StringInner =
        when {
            // Both bounds are strict, so 86400 itself formats as 24:00:00, 60 as 01:00, and 3725
            // as 1:02:05.
            currentValue > 86400L -> StringInner.createStringRes(R.string.booking_view_future_timer_more_than_day)
            currentValue < 60L -> StringInner.createStringRes(R.string.booking_view_future_timer_less_than_minute)
            else -> StringInner.createSimpleText(DateUtils.formatElapsedTime(currentValue))
        }

}
