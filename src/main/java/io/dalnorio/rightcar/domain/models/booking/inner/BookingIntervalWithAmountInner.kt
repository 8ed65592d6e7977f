package io.dalnorio.rightcar.domain.models.booking.inner

import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

/**
 * A booking interval of one object with its price, picked on the booking create screen.
 */
data class BookingIntervalWithAmountInner(
    val id: String,
    val title: String,
    val amountInfo: AmountInfo?,
    val isSelected: Boolean = false
)
