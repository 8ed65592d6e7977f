/*
 * Declares the suspend contract for a booking flow. It covers network loads of common config,
 * working time, bookable objects, intervals, slots, near-future bookings and payment methods, plus
 * creating a booking, each returned inside NetworkResultNew. Dates, times and ids all travel as
 * strings, so their format is left to whatever implements this. Three getters return bare nullable
 * values instead of a result wrapper.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigWorkingTime
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchObjectsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchSlotsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData

interface BookingRepository {
    suspend fun loadBookingConfigCommon(): NetworkResultNew<BookingConfigCommonInner>
    suspend fun loadBookingConfigWorkingTime(selectedDate: String): NetworkResultNew<BookingConfigWorkingTime>
    /**
     * This method and loadBookingIntervals take the same time range and return the same
     * BookingSearchObjectsData type, so only the implementation tells them apart.
     */
    suspend fun loadBookingObjectsWithInterval(
        timeFrom: String,
        timeTo: String
    ): NetworkResultNew<BookingSearchObjectsData>

    suspend fun loadBookingIntervals(
        timeFrom: String,
        timeTo: String
    ): NetworkResultNew<BookingSearchObjectsData>

    suspend fun loadBookingSlotsAndIntervals(
        selectedDate: String,
        objectId: String
    ): NetworkResultNew<BookingSearchSlotsData>

    suspend fun loadBookingSlots(
        selectedDate: String,
        intervalId: String,
        objectId: String
    ): NetworkResultNew<BookingSearchSlotsData>


    /**
     * Like the two getters below, this yields a nullable value rather than a NetworkResultNew, so
     * null is its only signal that no value is available.
     */
    suspend fun getBookingSetupMaxDateInMilliSeconds(): Long?
    suspend fun getBookingRateConfig(): BookingConfigRateInner?
    suspend fun getBookingRentStopConfig(): BookingConfigRentStopInner?


    suspend fun getNearFutureBookings(): NetworkResultNew<BookingsListData>
    suspend fun getPaymentMethods(): NetworkResultNew<List<PaymentMethodResponse>>


    /**
     * All five arguments are strings, and objectId and intervalId match the parameters of the slot
     * lookups above.
     */
    suspend fun createBooking(
        selectedDate: String,
        objectId: String,
        intervalId: String,
        slotId: String,
        paymentMethodId: String
    ): NetworkResultNew<BookingCreateBookingData>

}
