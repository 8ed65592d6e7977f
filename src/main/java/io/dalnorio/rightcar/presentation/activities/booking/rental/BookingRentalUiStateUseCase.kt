/*
 * Builds each new rental screen state as a copy of the current one, so every method here returns a
 * changed copy that the caller applies to the latest state. A loaded booking fills most fields
 * from its own getters. The rate photos and rate comment are seeded once, and later reloads keep
 * them. This lets the camera, delete and comment methods edit that state between reloads. While
 * the rate photos or comment state is null, those three editing methods leave it null and drop the
 * change.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState

import javax.inject.Inject

class BookingRentalUiStateUseCase @Inject constructor(){

    fun updateViewWithBookingInfo(
        current: BookingRentalUiState,
        bookingFullInfo: BookingItemFullData
    ): BookingRentalUiState {
        // Rate photos and comment take their defaults only while the photos state is not set yet
        val isRateStateEmpty = current.ratePhotosUiState == null
        // Outside the rate status, both rate fields go back to null, so a later return to rate
        // seeds fresh defaults again.
        return current.copy(
            bookingId = bookingFullInfo.objectId,
            amIOwnerOfSharing = bookingFullInfo.amIOwnerGroupSharing(),
            toolbarTitle = bookingFullInfo.getBookingRentalToolbarTitle(),
            timerLabel = bookingFullInfo.getBookingRentalTimerLabel(),
            ratePhotosUiState = if (bookingFullInfo.isStatusRate()) {
                if (isRateStateEmpty)
                    bookingFullInfo.getBookingRentalRatePhotosDefault()
                else
                    current.ratePhotosUiState
            } else {
                null
            },
            rateUserCommentUiState = if (bookingFullInfo.isStatusRate()) {
                // The comment state is also keyed off the photos state, so a null comment next to
                // non-null photos stays null on reload.
                if (isRateStateEmpty)
                    bookingFullInfo.getBookingRentalRateUserCommentDefault()
                else
                    current.rateUserCommentUiState
            } else {
                null
            },
            gallery = bookingFullInfo.getBookingRentalGalleryFullData(),
            address = bookingFullInfo.getBookingRentalAddressData(),
            aboutCard = bookingFullInfo.getBookingRentalAboutCardData(),
            invoices = bookingFullInfo.getBookingRentalInvoicesData(),
            anyPaymentIsNotCompleted = bookingFullInfo.isStatusPaymentRequired(),
            showRatingLabel = bookingFullInfo.isStatusRate() || bookingFullInfo.isStatusRated(),
            bookingRentalCommands = bookingFullInfo.getBookingRentalCommands(),
            bookingRentalHelpers = bookingFullInfo.getBookingRentalHelpers(),
            bookingRentalButtons = bookingFullInfo.getBookingRentalButtons(),
            bookingRentalParticipants = bookingFullInfo.getBookingRentalParticipants(),
        )
    }

    /**
     * Matches by id, not by equality. A photo with the same id is replaced, and any new or
     * replaced photo goes to position 1, which leaves position 0 in front. Example: for [a, b, c]
     * and a new photo with c's id, removing c gives [a, b] and the insert gives [a, c', b].
     */
    fun updateViewWithHandleCameraRatePhoto(
        current: BookingRentalUiState,
        photoInspectionInfo: PhotoInspectionInfo
    ): BookingRentalUiState {
        val mutableList = current.ratePhotosUiState?.photos
            .orEmpty().toMutableList()

        mutableList.firstOrNull { it.id == photoInspectionInfo.id }
            ?.let {
                mutableList.remove(it)
                mutableList.add(1, photoInspectionInfo)
            } ?: run {
            mutableList.add(1, photoInspectionInfo)
        }

        // If the photos state is null, the list built above is discarded and the state stays null.
        return current.copy(
            ratePhotosUiState = current.ratePhotosUiState?.copy(
                photos = mutableList
            )
        )
    }

    /**
     * Removes the first photo equal to the given one by equals, unlike the id match used when a
     * photo is added.
     */
    fun updateViewWithDeleteRatePhoto(
        current: BookingRentalUiState,
        photoForDelete: PhotoInspectionInfo
    ): BookingRentalUiState {
        return current.copy(
            ratePhotosUiState = current.ratePhotosUiState?.copy(
                photos = current.ratePhotosUiState.photos.minus(photoForDelete)
            )
        )
    }

    /**
     * Replaces the whole comment text, and does nothing while the comment state is null.
     */
    fun updateViewWithRateUserComment(
        current: BookingRentalUiState,
        comment: String
    ): BookingRentalUiState {
        return current.copy(
            rateUserCommentUiState = current.rateUserCommentUiState?.copy(comment = comment)
        )
    }
}
