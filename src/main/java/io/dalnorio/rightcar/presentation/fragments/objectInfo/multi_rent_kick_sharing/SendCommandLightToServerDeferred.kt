/*
 * Sends a command string for the view model's selected object through its use case and returns the
 * message result.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message

/**
 * The target object is model.selectedObjectIdLocal as read at call time, so it must be set first.
 */
internal suspend fun sendCommandLightToServerDeferred(model: ObjectsMultiRentViewModel, command: String): NetworkResultNew<Message> {
    return model.useCase.sendObjectCommand(model.selectedObjectIdLocal, command)
}
