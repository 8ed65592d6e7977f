/*
 * Builds the invite-view screen state either as a bare error state or by filling it from a loaded
 * BookingItemFullData.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.inviteView

import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingInviteViewUiState
import io.dalnorio.rightcar.utils.StringInner
import javax.inject.Inject

class BookingInviteViewUiStateUseCase @Inject constructor() {

    /**
     * A fresh state is created, so every other field keeps its default and only the toolbar shows
     * the message.
     */
    fun updateViewWithEmptyState(errorMessage: String) = BookingInviteViewUiState(
        toolbarTitle = StringInner.createSimpleText(errorMessage)
    )

    fun updateViewWithBookingInfo(
        current: BookingInviteViewUiState,
        bookingFullInfo: BookingItemFullData
    ): BookingInviteViewUiState = current.copy(
        toolbarTitle = null,
        objectNameOrDropOffDate = bookingFullInfo.number,
        rentalTimerLabel = bookingFullInfo.getBookingRentalTimerLabel(),
        galleryFullData = bookingFullInfo.getBookingInviteViewGalleryFullData(),
        addressData = bookingFullInfo.objectAddressData,
        taxCardInfo = bookingFullInfo.getBookingInviteViewAboutCardData(),
        bottomSheetData = bookingFullInfo.getBookingInviteViewHelpers(),
        isVisible = true,
        participants = bookingFullInfo.getBookingRentalParticipants()
    )
}
