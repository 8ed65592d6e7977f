package io.dalnorio.rightcar.presentation.ui_states.booking.rental

import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.BookingInfoCardData
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData
import io.dalnorio.rightcar.utils.StringInner

/**
 * State of the shared-booking invite screen. Until the booking behind the invite is loaded the
 * content is hidden (isVisible false); toolbarTitle then carries an error text, if any.
 */
data class BookingInviteViewUiState(
    val toolbarTitle: StringInner? = null,
    val objectNameOrDropOffDate: String? = null,
    val rentalTimerLabel: StringInner? = null,
    val galleryFullData: GalleryFullData? = null,
    val addressData: AddressData? = null,
    val taxCardInfo: BookingInfoCardData? = null,
    val bottomSheetData: List<HelperButtonDataSealed> = emptyList(),
    val isVisible: Boolean = false,
    val participants: List<BookingParticipantInner> = emptyList(),
)
