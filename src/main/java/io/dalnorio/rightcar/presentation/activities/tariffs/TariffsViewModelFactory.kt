/*
 * Gives TariffsActivity's ViewModelProvider a TariffsViewModel built around the injected
 * TariffsUseCase.
 */
package io.dalnorio.rightcar.presentation.activities.tariffs

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class TariffsViewModelFactory @Inject constructor(
    private val useCase: TariffsUseCase,
) : BaseViewModelFactory<TariffsViewModel>() {

    override fun getViewModel() = TariffsViewModel(useCase)
}
