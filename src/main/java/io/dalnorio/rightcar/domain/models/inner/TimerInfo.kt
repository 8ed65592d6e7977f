package io.dalnorio.rightcar.domain.models.inner

import android.text.format.DateUtils
import io.dalnorio.rightcar.utils.StringInner

/**
 * A plain countdown of value seconds, shown as elapsed time (MM:SS or H:MM:SS).
 */
data class TimerInfo(
    private val value: Long
) : TimerInfoSealed() {

    override fun getLeftTime(): Long? = value

    override fun getReadyTimerTextForShow(currentValue: Long): StringInner =
        StringInner.createSimpleText(DateUtils.formatElapsedTime(currentValue))
}
