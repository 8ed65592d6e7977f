package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.media.MediaContent

/**
 * State of the booking search screen: the selected date and times within the working hours, the
 * intervals found for them and, after a search, the free objects. Times are "HH:mm", the date is
 * "dd.MM.yyyy".
 */
data class BookingSearchUiState(
    val selectedDate: String = "",
    val workingTimeFrom: String = "00:00",
    val workingTimeTo: String = "23:59",
    val selectedTimeFrom: String = "00:00",
    val selectedTimeTo: String = "23:59",
    val isSelectedTimeFromValid: Boolean = false,
    val isSelectedTimeToValid: Boolean = false,
    val bookingIntervals: List<BookingIntervalInner> = emptyList(),
    val isBookingIntervalsReset: Boolean = false,
    val bookingObjects: List<BookingObjectInnerData> = emptyList(),
    val isBookingObjectsVisible: Boolean = false,
    val galleryMediaContent: List<MediaContent> = emptyList(),
    val isSearchActionEnabled: Boolean = false,
    val isResetButtonVisible: Boolean = false,
    val isGalleryMediaVisible: Boolean = true,
)
