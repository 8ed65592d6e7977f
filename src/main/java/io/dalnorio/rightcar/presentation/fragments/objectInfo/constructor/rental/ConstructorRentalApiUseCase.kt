/*
 * Forwards rental state changes for a single object, identified by objectId, to GatewayNew. Every
 * method is a suspend pass-through that returns the gateway's NetworkResultNew unchanged. The
 * class adds no checks, retries or mapping of its own. It covers moves from reserved, rate and
 * rated states, cancelling a reservation, validating and stopping a rent, fetching a receipt and
 * paying a rental debt.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import javax.inject.Inject

/**
 * The only field is the injected gateway, so calls are independent of one another and the instance
 * keeps no state between them.
 */
class ConstructorRentalApiUseCase @Inject constructor(
    private val gatewayNew: GatewayNew
) {

    suspend fun objectReservedToRate(objectId: Long): NetworkResultNew<Message> {
        return gatewayNew.reservedToRate(objectId)
    }

    suspend fun objectReservedToRated(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> {
        return gatewayNew.reservedToRated(objectId)
    }

    suspend fun objectReservedToTaken(objectId: Long): NetworkResultNew<Message> {
        return gatewayNew.reservedToTaken(objectId)
    }

    /**
     * Parameter names change on the way through: photos is sent as files, badges as comments, and
     * comment as mainComment.
     */
    suspend fun objectRateToRated(
        objectId: Long,
        photos: Map<String, String>,
        badges: List<String>,
        comment: String
    ): NetworkResultNew<AcceptanceStatementResponse> {
        // Both rate transitions send the same fixed rate of 2 (RateForm[rate]), and callers cannot
        // choose it. Change objectRateToTaken together with this one.
        return gatewayNew.rateToRated(
            objectId = objectId,
            rate = 2,
            comments = badges,
            files = photos,
            mainComment = comment
        )
    }

    suspend fun objectRateToTaken(
        objectId: Long,
        photos: Map<String, String>,
        badges: List<String>,
        comment: String
    ): NetworkResultNew<AcceptanceStatementResponse> {
        // Sends the same mapping as objectRateToRated and differs only in calling rateToTaken.
        return gatewayNew.rateToTaken(
            objectId = objectId,
            rate = 2,
            comments = badges,
            files = photos,
            mainComment = comment
        )
    }

    suspend fun objectRatedToTaken(objectId: Long): NetworkResultNew<Message> {
        return gatewayNew.ratedToTaken(objectId)
    }

    /**
     * Unlike most transitions here, cancelling a reservation returns a RentSummary rather than a
     * Message.
     */
    suspend fun objectReservedCancel(objectId: Long): NetworkResultNew<RentSummary> {
        return gatewayNew.reserveObjectCancel(objectId)
    }

    /**
     * Only returns a Message, and nothing in this class requires calling it before objectRentStop.
     */
    suspend fun rentStopValidate(objectId: Long): NetworkResultNew<Message> {
        return gatewayNew.rentStopValidate(objectId)
    }

    /**
     * The gateway method behind this is named cancelObjectRent, and it returns a RentSummary.
     */
    suspend fun objectRentStop(objectId: Long): NetworkResultNew<RentSummary> {
        return gatewayNew.cancelObjectRent(objectId)
    }

    /**
     * Returns the same AcceptanceStatementResponse type as reservedToRated and the two rate
     * transitions.
     */
    suspend fun getReceipt(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> {
        return gatewayNew.getReceipt(objectId)
    }

    suspend fun payRentalDebtor(objectId: Long): NetworkResultNew<Message> {
        return gatewayNew.payRentalDebtor(objectId)
    }

}
