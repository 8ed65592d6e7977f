/*
 * Wraps the booking REST calls, a Room table of booking config and the user preferences behind one
 * repository. loadBookingConfigCommon fetches config from the server once, writes it through the
 * DAO and fills three in-memory fields. The config getters read those fields first and fall back
 * to the DAO, so they return null until config has been stored at least once. Each search and
 * create call rewrites dots in the date to slashes and reads the current region id from
 * preferences before calling the gateway.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.local.db.setup.BookingConfigDAO
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigWorkingTime
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchObjectsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchSlotsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import io.dalnorio.rightcar.utils.db.mappers.BookingConfigMapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class BookingRepositoryImpl @Inject constructor(
    private val userPreferences: UserPreferences,
    private val restGateway: RestGateway,
    private val gatewayNew: GatewayNew,
    private val appRoomDatabase: AppRoomDatabase,
) : BookingRepository {

    private val bookingConfigDAO: BookingConfigDAO = appRoomDatabase.bookingConfig()
    /**
     * These three fields are filled together by loadBookingConfigCommon; the getters below can
     * also fill them one at a time from the DAO.
     */
    private var cachedBookingConfigCommon: BookingConfigCommonInner? = null
    private var cachedBookingConfigRate: BookingConfigRateInner? = null
    private var cachedBookingConfigRentStop: BookingConfigRentStopInner? = null

    init {
        Timber.e("BookingRepositoryImpl init")
    }

    override suspend fun loadBookingConfigCommon(): NetworkResultNew<BookingConfigCommonInner> {
        // Only the common cache is checked, so a hit skips the network even if the rate or
        // rent-stop caches are empty.
        return if (cachedBookingConfigCommon != null) NetworkResultNew(cachedBookingConfigCommon)
        else {
            val bookingConfigNrn = restGateway.getBookingConfig()

            if (bookingConfigNrn.isSuccess) {
                // The common cache is null on entry to this branch, so a success with null data
                // stores nothing and returns a result wrapping null.
                bookingConfigNrn.data?.let {
                    val entityData = BookingConfigMapper.mapBookingConfigDataEntity(it)
                    // Persisting before caching lets the DAO-backed getters recover the config
                    // once these in-memory fields are gone, for example in a new process.
                    bookingConfigDAO.insertSingleBookingConfig(entityData)
                    cachedBookingConfigCommon = entityData.bookingCommon
                    cachedBookingConfigRate = entityData.bookingRateConfig
                    cachedBookingConfigRentStop = entityData.bookingRentStopConfig
                }
                NetworkResultNew(cachedBookingConfigCommon)
            } else NetworkResultNew(failure = bookingConfigNrn.failure)
        }
    }

    /**
     * Every "." in the date becomes "/", so "a.b.c" is sent as "a/b/c"; the region is read from
     * preferences at call time.
     */
    override suspend fun loadBookingConfigWorkingTime(selectedDate: String): NetworkResultNew<BookingConfigWorkingTime> =
        restGateway.getBookingConfigWorkingTime(selectedDate.replace(".", "/"), userPreferences.regionId.first())

    /**
     * If the cached config exists but its max date is null, the elvis still runs the DAO branch,
     * reloading and overwriting the cache; the result is null only when neither source has a
     * value.
     */
    override suspend fun getBookingSetupMaxDateInMilliSeconds() = cachedBookingConfigCommon?.let {
        cachedBookingConfigCommon?.maxDateInMilliSeconds
    } ?: run {
        cachedBookingConfigCommon = bookingConfigDAO.getBookingCommonConfig()
        cachedBookingConfigCommon?.maxDateInMilliSeconds
    }


    /**
     * A null DAO result leaves the cache null, so the DAO is queried again on the next call; the
     * same holds for the rent-stop getter.
     */
    override suspend fun getBookingRateConfig(): BookingConfigRateInner? = cachedBookingConfigRate
        ?: bookingConfigDAO.getBookingRateConfig().also { cachedBookingConfigRate = it }

    override suspend fun getBookingRentStopConfig(): BookingConfigRentStopInner? = cachedBookingConfigRentStop
        ?: bookingConfigDAO.getBookingRentStopConfig().also { cachedBookingConfigRentStop = it }


    /**
     * The date comes from the stored booking start date, not from a parameter; no interval id is
     * sent and addresses are not requested.
     */
    override suspend fun loadBookingIntervals(timeFrom: String, timeTo: String): NetworkResultNew<BookingSearchObjectsData> =
        restGateway.searchBookingObjects(userPreferences.getBookingDateStart().first().replace(".", "/"),
            timeFrom,
            timeTo,
            userPreferences.regionId.first(),
            withAddress = false)


    /**
     * Same search as loadBookingIntervals, but it also sends the stored selected interval id and
     * asks for addresses.
     */
    override suspend fun loadBookingObjectsWithInterval(timeFrom: String, timeTo: String): NetworkResultNew<BookingSearchObjectsData> {
        val bookingDateStart = userPreferences.getBookingDateStart().first()
        val selectedIntervalId = userPreferences.getBookingSelectedIntervalId().first()
        return restGateway.searchBookingObjects(bookingDateStart.replace(".", "/"),
            timeFrom,
            timeTo,
            userPreferences.regionId.first(),
            selectedIntervalId,
            withAddress = true)
    }


    override suspend fun loadBookingSlotsAndIntervals(selectedDate: String, objectId: String): NetworkResultNew<BookingSearchSlotsData> =
        restGateway.searchBookingSlotsWithIntervals(selectedDate.replace(".", "/"),
            userPreferences.regionId.first(),
            objectId)


    /**
     * Unlike loadBookingSlotsAndIntervals, this call narrows the slot search to one interval.
     */
    override suspend fun loadBookingSlots(selectedDate: String, intervalId: String, objectId: String)
    : NetworkResultNew<BookingSearchSlotsData> =
        restGateway.searchBookingSlots(selectedDate.replace(".", "/"),
            userPreferences.regionId.first(),
            intervalId,
            objectId)

    /**
     * This is the only call routed through gatewayNew instead of restGateway.
     */
    override suspend fun getPaymentMethods(): NetworkResultNew<List<PaymentMethodResponse>> = gatewayNew.getPaymentMethods()

    override suspend fun createBooking(selectedDate: String, objectId: String, intervalId: String, slotId: String, paymentMethodId: String)
    : NetworkResultNew<BookingCreateBookingData> =
        restGateway.createBooking(selectedDate.replace(".", "/"),
            userPreferences.regionId.first(),
            objectId,
            intervalId,
            slotId,
            paymentMethodId)

    /**
     * Passes straight through with no date rewrite or region id.
     */
    override suspend fun getNearFutureBookings(): NetworkResultNew<BookingsListData> = restGateway.getNearFutureBookings()


}
