/*
 * Builds BookingParticipantsViewModel from a booking id and a starting participant list, both
 * given when create is called on the assisted Factory, plus a BookingParticipantsUseCase that
 * Dagger injects. The BOOKING_ID and PARTICIPANTS identifiers pair each create argument with the
 * constructor parameter that carries the same identifier. getViewModel makes a new view model from
 * these stored values on each call.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class BookingParticipantsViewModelFactory @AssistedInject constructor(
    @Assisted(BOOKING_ID) private val bookingId: String,
    @Assisted(PARTICIPANTS) private val bookingParticipants: List<BookingParticipantInner>,
    private val useCase: BookingParticipantsUseCase,
) : BaseViewModelFactory<BookingParticipantsViewModel>() {

    override fun getViewModel(): BookingParticipantsViewModel {
        return BookingParticipantsViewModel(bookingId, bookingParticipants, useCase)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted(BOOKING_ID) bookingId: String,
            @Assisted(PARTICIPANTS) bookingParticipants: List<BookingParticipantInner>,
        ): BookingParticipantsViewModelFactory
    }

    companion object {
        private const val BOOKING_ID = "booking_id"
        private const val PARTICIPANTS = "participants"
    }
}
