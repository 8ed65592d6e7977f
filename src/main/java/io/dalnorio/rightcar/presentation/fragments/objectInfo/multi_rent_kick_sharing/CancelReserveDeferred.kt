/*
 * Cancels the reservation of one object through the view model's use case and returns the network
 * result, which carries a rent summary.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary

internal suspend fun cancelReserveDeferred(model: ObjectsMultiRentViewModel, objectId: Long): NetworkResultNew<RentSummary> {
    return model.useCase.cancelReserveObject(objectId)
}
