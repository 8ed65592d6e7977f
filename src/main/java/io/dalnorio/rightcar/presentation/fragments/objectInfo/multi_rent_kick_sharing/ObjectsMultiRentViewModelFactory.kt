/*
 * Supplies the rentals card view model, built on each getViewModel call from the single injected
 * ObjectsMultiRentUseCase.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class ObjectsMultiRentViewModelFactory @Inject constructor(
    private val useCase: ObjectsMultiRentUseCase
) : BaseViewModelFactory<ObjectsMultiRentViewModel>() {

    override fun getViewModel() = ObjectsMultiRentViewModel(useCase)
}
