/*
 * Requests the receipt for one object through the view model's API use case and returns the
 * network result for the caller to unwrap.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew

internal class ReceiptLoader(
	private val model: ConstructorRentalObjectInfoViewModel,
	private val objectId: Long
) {

	suspend operator fun invoke(): NetworkResultNew<AcceptanceStatementResponse> {
		return model.apiUseCase.getReceipt(objectId)
	}
}
