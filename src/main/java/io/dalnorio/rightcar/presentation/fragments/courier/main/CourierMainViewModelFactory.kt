/*
 * Builds CourierMainViewModel from the two injected use cases, and passes both of them to the view
 * model that getViewModel creates.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.main

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class CourierMainViewModelFactory @Inject constructor(
    private val useCase: CourierMainUseCase,
    private val stateUseCase: CourierMainUIStateUseCase
) : BaseViewModelFactory<CourierMainViewModel>() {

    override fun getViewModel(): CourierMainViewModel = CourierMainViewModel(useCase, stateUseCase)
}
