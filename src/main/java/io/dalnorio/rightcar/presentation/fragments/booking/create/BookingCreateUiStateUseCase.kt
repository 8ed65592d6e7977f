/*
 * Computes the booking-create screen state as pure copies of a given BookingCreateUiState, with no
 * state kept in the class itself. Each input change (initial object data, intervals, slots, date,
 * payment methods) is merged into the current state. Interval, slot and payment updates then pass
 * through getCurrentStateWithActualButtonState, which picks the bottom button from the merged
 * fields. The caller must feed each returned state back in as the next `current`, or earlier
 * updates are lost.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create

import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateScreenButtonState
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateUiState
import javax.inject.Inject

class BookingCreateUiStateUseCase @Inject constructor() {

    /**
     * Fills object-derived fields for first display and always starts with an inactive JustReserve
     * button and a non-favorite gallery, whatever the previous state held.
     */
    fun updateViewWithInitState(
        current: BookingCreateUiState,
        selectedDate: String,
        objectInfo: BookingObjectInnerData
    ): BookingCreateUiState =
        current.copy(
            selectedDate = selectedDate,
            galleryFullData = GalleryFullData(
                labels = objectInfo.getGalleryLabels(),
                images = objectInfo.getGalleryImages(),
                isFavorite = false
            ),
            objectId = objectInfo.getId(),
            addressData = objectInfo.getAddressData(),
            modelDescription = objectInfo.getBookingDescription(),
            buttonState = BookingCreateScreenButtonState.JustReserve(false)
        )

    /**
     * Replacing intervals can change whether any interval is selected, so the button is
     * recomputed.
     */
    fun updateViewWithIntervals(
        current: BookingCreateUiState,
        newIntervals: List<BookingIntervalWithAmountInner>
    ): BookingCreateUiState =
        getCurrentStateWithActualButtonState(
            current.copy(
                intervals = newIntervals
            )
        )

    fun updateViewWithSlots(
        current: BookingCreateUiState,
        newSlots: List<BookingSlotInner>?
    ): BookingCreateUiState =
        getCurrentStateWithActualButtonState(
            current.copy(
                slots = newSlots
            )
        )

    /**
     * Only the date changes here; buttonState is left as it was until the next interval, slot or
     * payment update.
     */
    fun updateViewWithNewDate(current: BookingCreateUiState, selectedDate: String) =
        current.copy(selectedDate = selectedDate)

    /**
     * Only the first method flagged isPreferred is kept; a null list, an empty list or no flagged
     * entry leaves preferredPaymentMethod null.
     */
    fun updateViewWithPaymentMethods(
        current: BookingCreateUiState,
        paymentMethods: List<PaymentMethodResponse>?
    ): BookingCreateUiState =
        getCurrentStateWithActualButtonState(
            current.copy(
                preferredPaymentMethod = paymentMethods?.firstOrNull { it.isPreferred }
            )
        )

    /**
     * Branch order decides priority: a missing payment method wins over everything, then a missing
     * slot, then slot availability against the payment's block window.
     */
    private fun getCurrentStateWithActualButtonState(
        current: BookingCreateUiState
    ): BookingCreateUiState {
        // Local vals let the compiler smart-cast both values to non-null in the later branches,
        // which property reads could not.
        val preferredPayment = current.preferredPaymentMethod
        val selectedSlot = current.slots?.find { it.isSelected() }
        return current.copy(
            buttonState = when {
                preferredPayment == null ->
                    BookingCreateScreenButtonState.NeedAddPaymentMethod()

                selectedSlot == null ->
                    BookingCreateScreenButtonState.JustReserve(false)

                // The payment's bookingReserveBlockLimitsAsSeconds is the window the selected slot
                // is checked against.
                !selectedSlot.isSlotAvailableWithBookingBlockWindow(
                    bookingBlockWindow = preferredPayment.bookingReserveBlockLimitsAsSeconds
                ) -> {
                    BookingCreateScreenButtonState.NeedChangeSlotOrPayment()
                }

                else -> {
                    // Example: payment present, available slot selected, but selectedDate is ""
                    // gives JustReserve(false); a non-blank date plus one selected interval gives
                    // JustReserve(true).
                    val isIntervalSelected = current.selectedDate.isNullOrBlank().not() &&
                            current.intervals.orEmpty().any { it.isSelected }
                    BookingCreateScreenButtonState.JustReserve(isIntervalSelected)
                }
            }
        )
    }
}
