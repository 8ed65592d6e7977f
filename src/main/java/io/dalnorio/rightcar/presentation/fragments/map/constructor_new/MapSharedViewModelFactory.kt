package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class MapSharedViewModelFactory @Inject constructor(
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModelFactory<MapSharedViewModel>() {

    override fun getViewModel() = MapSharedViewModel(userLocationUseCase)
}
