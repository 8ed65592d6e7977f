/*
 * Dependency-injected factory whose getViewModel builds a new selected-object view model on each
 * call from the two injected use cases.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ConstructorSelectedObjectInfoViewModelFactory @Inject constructor(
    private val useCase: ConstructorSelectedObjectInfoUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModelFactory<ConstructorSelectedObjectInfoViewModel>() {

    override fun getViewModel() = ConstructorSelectedObjectInfoViewModel(useCase, userLocationUseCase)

}
