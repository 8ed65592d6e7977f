package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * The requests of the rentals card, run by ObjectsMultiRentViewModel through the *Deferred calls.
 * The ones that post their own result clear the progress dialog the view model showed.
 */
internal suspend fun ObjectsMultiRentViewModel.sendCommandLightToServerRequest() {
    val command = selectedObject.value?.getCommandReservedLight()?.getCommand()
    if (command == null) {
        clearProgressDialog()
        return
    }
    val result = sendCommandLightToServerDeferred(this, command)
    clearProgressDialog()
    _reservedLightCommandRequestSingleData.postValue(result)
}

internal suspend fun ObjectsMultiRentViewModel.payRentalDebtorRequest(objectId: Long) {
    val result = payRentalDebtorDeferred(this, objectId)
    clearProgressDialog()
    _rentalDebtorPayRequestResult.postValue(result)
}

/**
 * A cancelled reservation is summed up like a finished rental.
 */
internal suspend fun ObjectsMultiRentViewModel.cancelReserveRequest(objectId: Long) {
    val result = cancelReserveDeferred(this, objectId)
    clearProgressDialog()
    if (result.isSuccess) {
        _showRentStopResultEvent.postValue(result.data?.toRentSummaryView(objectId.toString()))
    } else {
        _rentStopResultFailure.postValue(result)
    }
}

/**
 * A rental that may be finished goes on to the pre-finish sheet.
 */
internal suspend fun ObjectsMultiRentViewModel.checkRentStopValidateRequest(objectId: Long) {
    val result = checkRentStopValidateDeferred(this, objectId)
    clearProgressDialog()
    if (result.isSuccess) startPreOpenRentStopScreenIntent()
    _rentStopValidateRequestResult.postValue(result)
}

internal suspend fun ObjectsMultiRentViewModel.handleRatedToTakenRequest(objectId: Long): NetworkResultNew<Message> =
    handleRatedToTakenClickDeferred(this, objectId)

internal suspend fun ObjectsMultiRentViewModel.objectsReservedToTakenRequest(objectInfo: ObjectInfo): NetworkResultNew<Message> =
    objectsReservedToTakenDeferred(this, objectInfo)

internal suspend fun ObjectsMultiRentViewModel.objectsReservedToRatedRequest(objectInfo: ObjectInfo): NetworkResultNew<AcceptanceStatementResponse> =
    objectsReservedToRatedDeferred(this, objectInfo)

internal suspend fun ObjectsMultiRentViewModel.openAcceptanceStatementRequest(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> =
    openAcceptanceStatementDeferred(this, objectId)
