/*
 * Forwards invite lookups and acceptance to BookingRentalRepository unchanged; both calls suspend.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.inviteView

import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import javax.inject.Inject

class BookingInviteViewUseCase @Inject constructor(
    private val bookingRentalRepository: BookingRentalRepository
) {
    suspend fun loadBookingInfoByInviteKey(inviteKey: String) =
        bookingRentalRepository.loadBookingInfoByInviteKey(inviteKey)

    /**
     * The same invite key used for loading is sent to accept the invite.
     */
    suspend fun acceptBookingInvite(inviteKey: String) =
        bookingRentalRepository.acceptBookingInvite(inviteKey)
}
