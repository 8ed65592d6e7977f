/*
 * Hands BaseViewModelFactory a ConstructorRentalFlowViewModel; every getViewModel call builds a
 * new one from the injected flow use case and the user location use case.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ConstructorRentalFlowViewModelFactory @Inject constructor(
    private val useCase: ConstructorRentalFlowUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModelFactory<ConstructorRentalFlowViewModel>() {

    override fun getViewModel() = ConstructorRentalFlowViewModel(useCase, userLocationUseCase)
}
