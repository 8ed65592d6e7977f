package io.dalnorio.rightcar.domain.models.inner.navigation

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.booking.BookingRentalCommandData
import kotlinx.parcelize.Parcelize

/**
 * A command to send to the object of a booking rental.
 */
@Parcelize
data class CommandBookingData(
    val bookingId: String,
    val command: BookingRentalCommandData
) : Parcelable
