/*
 * Passes booking-create calls straight to BookingRepository with no logic of its own, so results
 * and failures are whatever the repository returns or throws. Every call suspends and must run
 * from a coroutine.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create

import io.dalnorio.rightcar.data.repositories.BookingRepository
import javax.inject.Inject

class BookingCreateUseCase @Inject constructor(
    private val bookingRepository: BookingRepository
) {
    suspend fun getBookingSetupMaxDateInMilliSeconds(): Long? =
        bookingRepository.getBookingSetupMaxDateInMilliSeconds()

    suspend fun loadBookingSlotsAndIntervals(
        selectedDate: String,
        objectId: String
    ) = bookingRepository.loadBookingSlotsAndIntervals(
        selectedDate = selectedDate,
        objectId = objectId
    )

    /**
     * Arguments are passed by position here, so the order date, interval id, object id must match
     * the repository signature.
     */
    suspend fun loadBookingSlots(
        selectedDate: String,
        intervalId: String,
        objectId: String
    ) = bookingRepository.loadBookingSlots(selectedDate, intervalId, objectId)

    suspend fun loadPaymentMethods() = bookingRepository.getPaymentMethods()

    /**
     * All five ids go through unchanged; no check is made here that a slot or payment method was
     * chosen.
     */
    suspend fun createBooking(
        selectedDate: String,
        objectId: String,
        intervalId: String,
        slotId: String,
        paymentMethodId: String
    ) = bookingRepository.createBooking(
        selectedDate = selectedDate,
        objectId = objectId,
        intervalId = intervalId,
        slotId = slotId,
        paymentMethodId = paymentMethodId
    )
}
