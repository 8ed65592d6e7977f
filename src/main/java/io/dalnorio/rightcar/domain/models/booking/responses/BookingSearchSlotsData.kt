package io.dalnorio.rightcar.domain.models.booking.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.booking.BookingIntervalData
import io.dalnorio.rightcar.domain.models.booking.BookingSlotData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner

/**
 * Answer of the slot search for one object and date (api/v3/bookings/search-slots): the intervals
 * with their prices and, when an interval was given, the free start slots of that interval.
 */
data class BookingSearchSlotsData(
    @Expose
    @SerializedName("intervals")
    private val intervals: List<BookingIntervalData>? = null,
    @Expose
    @SerializedName("slots")
    private val slotsData: List<BookingSlotData>? = null
) {
    val intervalsWithAmount: List<BookingIntervalWithAmountInner>
        get() = intervals.orEmpty().map { it.asBookingIntervalWithAmountInner() }

    val slots: List<BookingSlotInner>
        get() = slotsData.orEmpty().map { it.asBookingSlotInner() }
}
