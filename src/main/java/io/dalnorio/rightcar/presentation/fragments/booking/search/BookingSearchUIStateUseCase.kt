/*
 * Holds no mutable state; each public method takes the current BookingSearchUiState and returns an
 * updated copy for the booking search screen. Apart from getMinSelectedTimeFrom and the early
 * returns on unchanged times, every method ends in getCurrentStateWithActualButtons, which derives
 * the search, reset and gallery flags from the finished state. Changes of date, working hours or
 * intervals clear and hide the booking objects, which makes the gallery visible again. Date and
 * working-hour changes also pass through getCurrentStateWithActualSelectedTimes, which resets the
 * chosen range to the working hours.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.presentation.ui_states.BookingSearchUiState
import io.dalnorio.rightcar.utils.time.TimeHHMMFormatHelper

import javax.inject.Inject

class BookingSearchUIStateUseCase @Inject constructor() {

    /**
     * Captured once when the use case is created; comparing selectedDate with it decides whether
     * the current time clips the start and whether the reset button shows.
     */
    private val defaultDate = TimeExtensions.getCurrentDateDDMMYYYY()

    /**
     * Uses the same start rule as getCurrentStateWithActualSelectedTimes, so the two must be
     * changed together.
     */
    fun getMinSelectedTimeFrom(current: BookingSearchUiState): String {
        return if (current.selectedDate == defaultDate) {
            TimeHHMMFormatHelper.maxOf(TimeHHMMFormatHelper.getCurrentTimeHHMM(),
                current.workingTimeFrom)
        } else {
            current.workingTimeFrom
        }
    }

    fun updateViewWithGalleryMediaContent(
        current: BookingSearchUiState,
        galleryMediaContent: List<MediaContent>
    ): BookingSearchUiState {
        return getCurrentStateWithActualButtons(
            current.copy(
                galleryMediaContent = galleryMediaContent
            )
        )
    }

    /**
     * Replaces the working hours, then recomputes the selected range against them, so any times
     * the user picked earlier are discarded.
     */
    fun updateViewWithWorkingTime(
        current: BookingSearchUiState,
        workFrom: String,
        workTo: String,
        selectedDate: String
    ): BookingSearchUiState {
        return getCurrentStateWithActualButtons(
            getCurrentStateWithActualSelectedTimes(
                current.copy(
                    workingTimeFrom = workFrom,
                    workingTimeTo = workTo,
                    selectedDate = selectedDate,
                    bookingObjects = emptyList(),
                    isBookingObjectsVisible = false
                ),
                selectedDate
            )
        )
    }

    /**
     * The working hours are kept; emptying the intervals disables search until
     * updateBookingIntervals supplies a non-empty list.
     */
    fun resetFilters(
        current: BookingSearchUiState,
        newSelectedDate: String
    ): BookingSearchUiState {
        return getCurrentStateWithActualButtons(
            getCurrentStateWithActualSelectedTimes(
                current.copy(
                    bookingIntervals = emptyList(),
                    isBookingIntervalsReset = true,
                    bookingObjects = emptyList(),
                    isBookingObjectsVisible = false
                ),
                newSelectedDate
            )
        )
    }

    /**
     * The list is compared with equals; both branches clear the reset flag and the shown objects,
     * and only a changed list replaces the stored intervals.
     */
    fun updateBookingIntervals(
        current: BookingSearchUiState,
        bookingIntervals: List<BookingIntervalInner>
    ): BookingSearchUiState {
        return getCurrentStateWithActualButtons(
            if (current.bookingIntervals != bookingIntervals) {
                current.copy(
                    bookingIntervals = bookingIntervals,
                    isBookingIntervalsReset = false,
                    bookingObjects = emptyList(),
                    isBookingObjectsVisible = false
                )
            } else {
                current.copy(
                    isBookingIntervalsReset = false,
                    bookingObjects = emptyList(),
                    isBookingObjectsVisible = false
                )
            }
        )
    }

    /**
     * Making the objects visible hides the gallery, because isGalleryMediaVisible is its negation.
     */
    fun updateBookingObjects(
        current: BookingSearchUiState,
        objects: List<BookingObjectInnerData>
    ): BookingSearchUiState {
        return getCurrentStateWithActualButtons(
            current.copy(
                bookingObjects = objects,
                isBookingObjectsVisible = true
            )
        )
    }

    fun updateSelectedTimeFrom(
        current: BookingSearchUiState,
        newSelectedTimeFrom: String
    ): BookingSearchUiState {
        // An unchanged value returns the same instance without recomputing flags; otherwise the
        // new start is validated against closing time only, not against selectedTimeTo.
        if (current.selectedTimeFrom == newSelectedTimeFrom) return current

        return getCurrentStateWithActualButtons(
            current.copy(
                selectedTimeFrom = newSelectedTimeFrom,
                isSelectedTimeFromValid = TimeHHMMFormatHelper.isTimeBeforeOrEqual(
                    newSelectedTimeFrom,
                    current.workingTimeTo
                )
            )
        )
    }

    fun updateSelectedTimeTo(
        current: BookingSearchUiState,
        newSelectedTimeTo: String
    ): BookingSearchUiState {
        // Mirrors updateSelectedTimeFrom: the new end is validated against opening time only, not
        // against selectedTimeFrom.
        if (current.selectedTimeTo == newSelectedTimeTo) return current

        return getCurrentStateWithActualButtons(
            current.copy(
                selectedTimeTo = newSelectedTimeTo,
                isSelectedTimeToValid = TimeHHMMFormatHelper.isTimeAfterOrEqual(
                    newSelectedTimeTo,
                    current.workingTimeFrom
                )
            )
        )
    }

    /**
     * Must run last, because all three flags are read from fields that the other steps set.
     */
    private fun getCurrentStateWithActualButtons(
        current: BookingSearchUiState
    ): BookingSearchUiState {
        return current.copy(
            isSearchActionEnabled = isSearchActionEnabled(current),
            isResetButtonVisible = isResetButtonVisible(current),
            isGalleryMediaVisible = isGalleryMediaVisible(current)
        )
    }

    /**
     * Both time flags and at least one interval are required, so an empty interval list alone
     * keeps search disabled.
     */
    private fun isSearchActionEnabled(current: BookingSearchUiState): Boolean {
        return current.isSelectedTimeFromValid &&
                current.isSelectedTimeToValid &&
                current.bookingIntervals.isNotEmpty()
    }

    private fun isResetButtonVisible(current: BookingSearchUiState): Boolean {
        return current.selectedDate != defaultDate
    }

    private fun isGalleryMediaVisible(current: BookingSearchUiState): Boolean {
        return !current.isBookingObjectsVisible
    }

    private fun getCurrentStateWithActualSelectedTimes(
        current: BookingSearchUiState,
        selectedDate: String,
    ): BookingSearchUiState {
        val isSelectedDateDefault = selectedDate == defaultDate
        val currentTimeHHMM = TimeHHMMFormatHelper.getCurrentTimeHHMM()
        val minSelectedTimeFrom = if (isSelectedDateDefault) {
            TimeHHMMFormatHelper.maxOf(currentTimeHHMM, current.workingTimeFrom)
        } else {
            current.workingTimeFrom
        }
        val maxSelectedTimeTo = current.workingTimeTo
        // Today starts at the later of now and opening, otherwise at opening. The end is always
        // reset to closing time.
        val selectedTimeFrom = minSelectedTimeFrom
        // Falls back to opening time when the computed start is not before closing; for example,
        // with hours 09:00–18:00 and a current time of 19:00 today, the start of 19:00 is replaced
        // by 09:00.
        val validSelectedTimeFrom =
            if (TimeHHMMFormatHelper.isTimeAfterOrEqual(selectedTimeFrom, current.workingTimeTo)) {
                current.workingTimeFrom
            } else {
                selectedTimeFrom
            }
        val selectedTimeTo = current.workingTimeTo
        // When the chosen range overlaps the allowed one, both flags are true; otherwise each flag
        // is checked again with one end widened to the working hours.
        val isSelectedTimesIntersect = TimeHHMMFormatHelper.doesTimeRangeIntersect(
            validSelectedTimeFrom,
            selectedTimeTo,
            minSelectedTimeFrom,
            maxSelectedTimeTo
        )
        // selectedDate is also written here, so the date argument overrides whatever the incoming
        // state held.
        return current.copy(
            selectedDate = selectedDate,
            selectedTimeFrom = validSelectedTimeFrom,
            isSelectedTimeFromValid = if (isSelectedTimesIntersect) {
                true
            } else {
                TimeHHMMFormatHelper.doesTimeRangeIntersect(
                    current.workingTimeFrom,
                    selectedTimeTo,
                    minSelectedTimeFrom,
                    maxSelectedTimeTo
                )
            },
            selectedTimeTo = selectedTimeTo,
            isSelectedTimeToValid = if (isSelectedTimesIntersect) {
                true
            } else {
                TimeHHMMFormatHelper.doesTimeRangeIntersect(
                    validSelectedTimeFrom,
                    current.workingTimeTo,
                    minSelectedTimeFrom,
                    maxSelectedTimeTo
                )
            }
        )
    }
}
