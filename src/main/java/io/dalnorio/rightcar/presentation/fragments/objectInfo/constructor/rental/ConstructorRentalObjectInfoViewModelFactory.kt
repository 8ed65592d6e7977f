/*
 * Supplies the car rental constructor card's view model: the injected object-info, API and
 * user-location use cases are passed, in that order, into a new
 * ConstructorRentalObjectInfoViewModel each time getViewModel runs.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ConstructorRentalObjectInfoViewModelFactory @Inject constructor(
    private val useCase: ConstructorRentalObjectInfoUseCase,
    private val apiUseCase: ConstructorRentalApiUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModelFactory<ConstructorRentalObjectInfoViewModel>() {

    override fun getViewModel() = ConstructorRentalObjectInfoViewModel(useCase, apiUseCase, userLocationUseCase)
}
