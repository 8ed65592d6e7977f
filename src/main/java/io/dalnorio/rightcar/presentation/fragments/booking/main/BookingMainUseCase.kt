/*
 * Gives BookingMainViewModel four things: the region flow, the shared booking config load, the
 * near-future bookings and the locally stored adverts. Each is handed straight to one dependency
 * with nothing added.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.main

import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Passes the booking main screen's calls through to the repositories and stored preferences.
 */
class BookingMainUseCase @Inject constructor(
    private val userPreferences: UserPreferences,
    private val bookingRepository: BookingRepository,
    private val advertsRepository: AdvertsRepository,
) {

    /**
     * Read once at construction, so every collector shares this one flow from the preferences.
     */
    val regionFromPrefsFlow: Flow<RegionFromPrefs> = userPreferences.getRegionFromPrefsFlow()

    /**
     * The return type comes from the repository; the view model checks isSuccess and failure on
     * it.
     */
    suspend fun loadBookingConfigCommon() = bookingRepository.loadBookingConfigCommon()

    suspend fun getNearFutureBookings(): NetworkResultNew<BookingsListData> =
        bookingRepository.getNearFutureBookings()

    /**
     * The view model shows a null result as an empty gallery.
     */
    suspend fun getLocalAdverts(): AdvertsDataEntity? = advertsRepository.getLocalAdverts()
}
