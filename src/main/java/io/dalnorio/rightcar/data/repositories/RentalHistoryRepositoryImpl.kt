/*
 * Implements RentalHistoryRepository by passing each call to RestGateway. It fixes the booking
 * sort and the push type, which the interface has no parameters for.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationsListData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalsListData

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Nothing is cached: each page request is a new server call.
 */
@Singleton
class RentalHistoryRepositoryImpl @Inject constructor(
    private val gateway: RestGateway,
    private val gatewayNew: GatewayNew,
    private val appRoomDatabase: AppRoomDatabase,
) : RentalHistoryRepository {

    /**
     * Rentals come page by page as the caller asks; no status filter or sort is added here, unlike
     * getBookingsHistory.
     */
    override suspend fun getRentalsArchive(page: Int, limit: Int): NetworkResultNew<RentalsListData> =
        gateway.getRentalsArchive(page, limit)

    /**
     * Fetches one rental from the archive by id, through the same gateway as the list.
     */
    override suspend fun getRentalArchiveView(rentalId: Long): NetworkResultNew<RentalItemData> =
        gateway.getRentalArchiveView(rentalId)

    /**
     * Every status, the latest booking first.
     */
    override suspend fun getBookingsHistory(page: Int, limit: Int): NetworkResultNew<BookingsListData> =
        gateway.getPagingBookings(statuses = null, page = page, limit = limit, sort = "-time_start,-id")

    /**
     * The pushes sent to the user; the server's filter value is not known from the app, so all of
     * them are asked for.
     */
    override suspend fun getPushNotifications(page: Int, limit: Int): NetworkResultNew<PushNotificationsListData> =
        gateway.getPushNotifications(type = PUSH_NOTIFICATIONS_TYPE, page = page, limit = limit)

    companion object {
        // Sent as the type value on every getPushNotifications call, so callers cannot narrow the
        // pushes by type.
        private const val PUSH_NOTIFICATIONS_TYPE = "all"
    }
}
