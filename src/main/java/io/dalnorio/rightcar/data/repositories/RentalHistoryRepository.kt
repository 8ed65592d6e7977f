/*
 * Declares paged history calls for rentals, bookings and push notifications, plus one archived
 * rental by id.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationsListData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalsListData

/**
 * Past rentals and bookings of the user, page by page, and one rental in detail.
 */
interface RentalHistoryRepository {
    /**
     * page and limit pass through to the server unchanged; the three list calls share this paging
     * shape.
     */
    suspend fun getRentalsArchive(page: Int, limit: Int): NetworkResultNew<RentalsListData>
    /**
     * Loads one archived rental by its server id.
     */
    suspend fun getRentalArchiveView(rentalId: Long): NetworkResultNew<RentalItemData>
    suspend fun getBookingsHistory(page: Int, limit: Int): NetworkResultNew<BookingsListData>
    suspend fun getPushNotifications(page: Int, limit: Int): NetworkResultNew<PushNotificationsListData>
}
