/*
 * Groups the calls for cancelling an object rent, fetching a sharing document, sending feedback
 * photos and texts, and reading the local feedback setup. Each method forwards to GatewayNew,
 * RestGateway or the local Repository and changes neither its arguments nor its result, so callers
 * must handle the returned NetworkResultNew outcomes themselves.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import javax.inject.Inject

class ConstructorRentalStopFeedbackUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val gatewayRest: RestGateway,
    private val repository: Repository
) {

    /**
     * confirm defaults to 0 and goes to the gateway untouched, so callers that need another value
     * must pass it.
     */
    suspend fun cancelRentObject(objectId: Long, confirm: Long = 0): NetworkResultNew<RentSummary> =
        gatewayNew.cancelObjectRent(objectId, confirm)

    suspend fun getSharingDocumentInfo(
        objectId: String,
        documentType: String
    ): NetworkResultNew<DocumentResponse> =
        gatewayRest.getSharingDocumentInfo(objectId, documentType)

    /**
     * Both maps go to the gateway as given, and empty maps are not filtered out here.
     */
    suspend fun sendPhotos(
        objectId: Long,
        pathsOfPhotos: Map<String, String>,
        texts: Map<String, String>
    ): NetworkResultNew<Message> =
        gatewayNew.sendObjectRentFeedback(objectId, pathsOfPhotos, texts)

    /**
     * This reads from the local repository rather than the network, and a null result goes back to
     * the caller unchanged.
     */
    suspend fun getLocalSetupRentalFeedback(): SetupRentalFeedback? = repository.getSetupRentalFeedback()
}
