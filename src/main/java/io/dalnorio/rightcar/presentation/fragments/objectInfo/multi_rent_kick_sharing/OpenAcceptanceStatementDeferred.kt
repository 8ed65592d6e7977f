/*
 * Fetches an object's acceptance statement through the use case's getReceipt call and returns the
 * network result unchanged.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew

internal suspend fun openAcceptanceStatementDeferred(model: ObjectsMultiRentViewModel, objectId: Long): NetworkResultNew<AcceptanceStatementResponse> {
    return model.useCase.getReceipt(objectId)
}
