package io.dalnorio.rightcar.presentation.ui_states.booking.rental

import io.dalnorio.rightcar.domain.models.booking.BookingInvoiceData
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.domain.models.booking.BookingRentalCommandData
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.BookingInfoCardData
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.utils.StringInner

/**
 * State of the booking screen, built from the booking's full info. The rate photos and comment
 * exist only while the booking is in the rate status. bookingRentalButtons is null until the
 * booking is loaded.
 */
data class BookingRentalUiState(
    val bookingId: String? = null,
    val amIOwnerOfSharing: Boolean = false,
    val toolbarTitle: StringInner? = null,
    val timerLabel: StringInner? = null,
    val ratePhotosUiState: PhotosUiState? = null,
    val rateUserCommentUiState: CommentUiState? = null,
    val gallery: GalleryFullData? = null,
    val address: AddressData? = null,
    val aboutCard: BookingInfoCardData? = null,
    val invoices: BookingInvoiceData? = null,
    val anyPaymentIsNotCompleted: Boolean = false,
    val showRatingLabel: Boolean = false,
    val bookingRentalCommands: List<BookingRentalCommandData> = emptyList(),
    val bookingRentalHelpers: List<HelperButtonDataSealed> = emptyList(),
    val bookingRentalButtons: BookingRentalButtonsEnum? = null,
    val bookingRentalParticipants: List<BookingParticipantInner> = emptyList(),
)
