/*
 * Asks the view model's API use case to pay the rental debt of one object and returns the network
 * result to the caller unchanged.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message

internal class PayRentalDebtorLoader(
	private val model: ConstructorRentalObjectInfoViewModel,
	private val objectId: Long
) {

	suspend operator fun invoke(): NetworkResultNew<Message> {
		return model.apiUseCase.payRentalDebtor(objectId)
	}
}
