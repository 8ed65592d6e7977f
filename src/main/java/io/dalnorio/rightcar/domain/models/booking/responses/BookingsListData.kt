package io.dalnorio.rightcar.domain.models.booking.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of the user's bookings (api/v3/bookings). Missing items mean an empty page.
 */
data class BookingsListData(
    @Expose
    @SerializedName("items")
    val items: List<BookingItemData>? = null
)
