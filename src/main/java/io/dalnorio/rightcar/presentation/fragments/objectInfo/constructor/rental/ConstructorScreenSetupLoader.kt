/*
 * Fetches the constructor rental screen setup for the vehicle types given at construction by
 * passing them to the view model's use case.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen

internal class ConstructorScreenSetupLoader(
    private val model: ConstructorRentalObjectInfoViewModel,
    private val vehicleTypes: List<String>
) {

    suspend operator fun invoke(): List<ConstructorSetupRentalScreen> {
        return model.useCase.getConstructorScreenSetup(vehicleTypes)
    }
}
