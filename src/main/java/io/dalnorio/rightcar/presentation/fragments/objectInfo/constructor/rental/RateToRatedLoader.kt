/*
 * Sends the rate-to-rated request for one object. The photos, active badge comments and user
 * comment are read from the current rental screen UI state.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenUiState

internal class RateToRatedLoader(
    private val model: ConstructorRentalObjectInfoViewModel,
    private val objectId: Long
) {

    suspend operator fun invoke(): NetworkResultNew<AcceptanceStatementResponse> {
        // The cast throws if the state is null or of another type. Any missing sub-state below is
        // sent as empty rather than null.
        val uiState = model.rentalScreenUiState.value as ConstructorRentalObjectInfoScreenUiState
        return model.apiUseCase.objectRateToRated(
            objectId,
            uiState.ratePhotosUiState?.getImagesForSend().orEmpty(),
            uiState.rateBadgesUiState?.activeCommentsForSend.orEmpty(),
            uiState.rateUserCommentUiState?.userText.orEmpty()
        )
    }
}
