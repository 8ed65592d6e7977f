/*
 * Sends the rate-to-taken request for one object. It takes the photos, active badge comments and
 * user text from the current rental screen UI state.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenUiState

internal class RateToTakenLoader(
    private val model: ConstructorRentalObjectInfoViewModel,
    private val objectId: Long
) {

    suspend operator fun invoke(): NetworkResultNew<AcceptanceStatementResponse> {
        // The cast fails on a null or differently typed state. A missing photos, badges or comment
        // sub-state becomes an empty value through orEmpty.
        val uiState = model.rentalScreenUiState.value as ConstructorRentalObjectInfoScreenUiState
        return model.apiUseCase.objectRateToTaken(
            objectId,
            uiState.ratePhotosUiState?.getImagesForSend().orEmpty(),
            uiState.rateBadgesUiState?.activeCommentsForSend.orEmpty(),
            uiState.rateUserCommentUiState?.userText.orEmpty()
        )
    }
}
