/*
 * Serves the car rental inspection screen. Rate settings are read through the object-info use
 * case, and the rate, act, validate and stop calls go straight to the API use case. Only
 * makeCarRateFilePath reshapes a result, turning the returned document into an
 * AcceptanceStatement.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.AcceptanceStatement
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalApiUseCase
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoUseCase
import javax.inject.Inject

/**
 * The inspection steps of a car rental (photos and comments, act, stop), through the car rental
 * flow's own use cases.
 */
class ObjectRentInspectionUseCase @Inject constructor(
    private val apiUseCase: ConstructorRentalApiUseCase,
    private val objectInfoUseCase: ConstructorRentalObjectInfoUseCase
) {

    suspend fun requestSetupRentalRate() = objectInfoUseCase.getLocalSetupRentalRate()

    suspend fun requestRentalFeedbackEnabled() = objectInfoUseCase.getSetupRentalFeedbackEnabled()

    suspend fun makeCarRateFilePath(
        objectId: Long,
        comments: List<String>,
        photos: Map<String, String>,
        comment: String
    ): NetworkResultNew<AcceptanceStatement> {
        // The argument order differs from this method's own: photos go before comments here.
        val result = apiUseCase.objectRateToRated(objectId, photos, comments, comment)
        val document = result.data?.toDocument()
        // The failure is passed through unchanged; when the call returns no data, or no document
        // comes of it, the statement is null.
        return NetworkResultNew(document?.let { AcceptanceStatement(it.name, it.content) }, result.failure)
    }

    suspend fun requestAcceptAct(objectId: Long) = apiUseCase.objectRatedToTaken(objectId)

    suspend fun requestRentStopValidate(objectId: Long) = apiUseCase.rentStopValidate(objectId)

    suspend fun cancelObjectInspection(objectId: Long) = apiUseCase.objectRentStop(objectId)
}
