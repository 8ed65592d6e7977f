/*
 * Moves an object from reserved to taken through the view model's use case and returns the network
 * result with a message.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * Only objectInfo.objectId is passed on.
 */
internal suspend fun objectsReservedToTakenDeferred(model: ObjectsMultiRentViewModel, objectInfo: ObjectInfo): NetworkResultNew<Message> {
    return model.useCase.reservedToTaken(objectInfo.objectId)
}
