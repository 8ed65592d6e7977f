/*
 * Builds the kick-sharing MainRentViewModel for injection, handing the injected MainRentUseCase
 * and UserLocationUseCase, in that order, to each model getViewModel creates.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class MainRentViewModelFactory @Inject constructor(
    private val mainRentUseCase: MainRentUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModelFactory<MainRentViewModel>() {

    override fun getViewModel() = MainRentViewModel(mainRentUseCase, userLocationUseCase)
}
