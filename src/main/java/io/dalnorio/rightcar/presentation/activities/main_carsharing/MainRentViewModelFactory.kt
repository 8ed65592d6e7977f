/*
 * Builds the car-sharing MainRentViewModel for injection; each getViewModel call wraps the same
 * injected ConstructorRentalFlowUseCase in a new model.
 */
package io.dalnorio.rightcar.presentation.activities.main_carsharing

import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowUseCase
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class MainRentViewModelFactory @Inject constructor(
    private val useCase: ConstructorRentalFlowUseCase
) : BaseViewModelFactory<MainRentViewModel>() {

    override fun getViewModel() = MainRentViewModel(useCase)
}
