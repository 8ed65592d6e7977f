/*
 * Moves an object from reserved to rated through the view model's use case and returns the network
 * result with an acceptance statement.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * Only objectInfo.objectId is passed on.
 */
internal suspend fun objectsReservedToRatedDeferred(model: ObjectsMultiRentViewModel, objectInfo: ObjectInfo): NetworkResultNew<AcceptanceStatementResponse> {
    return model.useCase.reservedToRated(objectInfo.objectId)
}
