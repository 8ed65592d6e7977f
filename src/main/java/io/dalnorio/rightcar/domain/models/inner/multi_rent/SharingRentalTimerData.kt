package io.dalnorio.rightcar.domain.models.inner.multi_rent

import io.dalnorio.rightcar.utils.StringInner

/**
 * State of the rental timer card: the seconds counted, whether the free limit is passed and the
 * texts under and beside the timer.
 */
data class SharingRentalTimerData(
    val objectName: StringInner,
    val currentTime: Long,
    val isTimerLimitExceed: Boolean,
    val bottomInfo: StringInner? = null,
    val rightListInfo: StringInner? = null
)
