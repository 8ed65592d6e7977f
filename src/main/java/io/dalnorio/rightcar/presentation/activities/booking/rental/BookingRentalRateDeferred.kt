/*
 * Sends a rating for the booking using the comment and photos currently held in the rental UI
 * state, read when the call runs.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData

suspend fun BookingRentalViewModel.bookingRentalRateDeferred(
    bookingConfigRateInner: BookingConfigRateInner
): NetworkResultNew<BookingItemFullData> {
    val message = _bookingRentalUiState.value.rateUserCommentUiState?.userText
    // Photos are picked by the file names the rate config generates, and are null when there is no
    // photo state.
    val imageIdToImageInfoHash = _bookingRentalUiState.value.ratePhotosUiState
        ?.getImagesForSend(bookingConfigRateInner.generatePhotoFileNamesList())
    // When the comment or photo map is null, an empty string or empty map is sent instead.
    return useCase.bookingRentalRate(
        bookingId,
        userComment = message.orEmpty(),
        photos = imageIdToImageInfoHash.orEmpty()
    )
}
