/*
 * Passes calls through to UserPreferences, BookingRepository and AdvertsRepository with no state
 * or transformation of its own. Network loads return NetworkResultNew for the caller to unpack,
 * while the stored booking start date is exposed as a Flow that emits as preferences change.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigWorkingTime
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchObjectsData

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BookingSearchUseCase @Inject constructor(
    private val userPreferences: UserPreferences,
    private val bookingRepository: BookingRepository,
    private val advertsRepository: AdvertsRepository,
) {

    /**
     * The flow is the preference source itself, so collectors see later updates made through
     * updateBookingDateStart.
     */
    fun getBookingDateStartFlow(): Flow<String> = userPreferences.getBookingDateStart()

    suspend fun loadBookingConfigWorkingTime(
        selectedDate: String
    ) : NetworkResultNew<BookingConfigWorkingTime> = bookingRepository.loadBookingConfigWorkingTime(selectedDate)

    /**
     * Both interval and object loads take the same time-range arguments but call different
     * repository methods.
     */
    suspend fun loadBookingIntervals(
        timeFrom: String,
        timeTo: String
    ) : NetworkResultNew<BookingSearchObjectsData> = bookingRepository.loadBookingIntervals(timeFrom, timeTo)

    suspend fun loadBookingObjectsWithInterval(
        timeFrom: String,
        timeTo: String
    ) : NetworkResultNew<BookingSearchObjectsData> = bookingRepository.loadBookingObjectsWithInterval(timeFrom, timeTo)

    /**
     * Null is passed through unchanged; callers have to handle the case where no maximum date is
     * available.
     */
    suspend fun getBookingSetupMaxDateInMilliSeconds() : Long? = bookingRepository.getBookingSetupMaxDateInMilliSeconds()

    suspend fun updateBookingDateStart(selectedDate: String) = userPreferences.updateBookingDateStart(selectedDate)

    /**
     * Clears the stored interval id; updateBookingSelectedIntervalId writes a new one.
     */
    suspend fun resetBookingSelectedIntervalId() = userPreferences.resetBookingSelectedIntervalId()

    suspend fun updateBookingSelectedIntervalId(bookingTimeIntervalId: String) = userPreferences.updateBookingSelectedIntervalId(bookingTimeIntervalId)

    /**
     * Reads adverts already held locally rather than loading them, and yields null when the
     * repository has none.
     */
    suspend fun getLocalAdverts(): AdvertsDataEntity? = advertsRepository.getLocalAdverts()
}
