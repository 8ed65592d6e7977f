package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData

/**
 * State of the booking create screen. slots is null until slots are loaded for an interval; an
 * empty list means the interval has no free slots.
 */
data class BookingCreateUiState(
    val selectedDate: String? = null,
    val objectId: String? = null,
    val galleryFullData: GalleryFullData? = null,
    val addressData: AddressData? = null,
    val modelDescription: String? = null,
    val intervals: List<BookingIntervalWithAmountInner> = emptyList(),
    val slots: List<BookingSlotInner>? = null,
    val preferredPaymentMethod: PaymentMethodResponse? = null,
    val buttonState: BookingCreateScreenButtonState? = null,
)
