package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.domain.models.media.MediaContent

/**
 * State of the booking main screen. bookings is null until the first load finishes, so the empty
 * placeholder is shown only for a loaded empty list.
 */
data class BookingMainUiState(
    val bookings: List<BookingItemData>? = null,
    val isRefreshing: Boolean = false,
    val regionTitle: String? = null,
    val galleryMediaContent: List<MediaContent> = emptyList(),
)
