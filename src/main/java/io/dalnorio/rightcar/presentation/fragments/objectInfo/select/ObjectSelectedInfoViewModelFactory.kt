/*
 * Supplies the kick-sharing object card's view model, passing it the injected object-info and
 * user-location use cases each time getViewModel runs.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ObjectSelectedInfoViewModelFactory @Inject constructor(
    private val useCase: ObjectSelectedInfoUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModelFactory<ObjectSelectedInfoViewModel>() {

    override fun getViewModel() = ObjectSelectedInfoViewModel(useCase, userLocationUseCase)
}
