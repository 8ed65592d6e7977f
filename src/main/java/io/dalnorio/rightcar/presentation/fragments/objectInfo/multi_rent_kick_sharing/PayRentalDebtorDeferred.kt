/*
 * Sends a payRentalDebtor request for one object through the view model's use case and returns the
 * network result with a message.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message

internal suspend fun payRentalDebtorDeferred(model: ObjectsMultiRentViewModel, objectId: Long): NetworkResultNew<Message> {
    return model.useCase.payRentalDebtor(objectId)
}
