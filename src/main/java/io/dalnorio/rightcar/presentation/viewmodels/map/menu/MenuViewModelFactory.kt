/*
 * Builds MenuViewModel for BaseViewModelFactory from the MenuSettingsUseCase injected into this
 * factory.
 */
package io.dalnorio.rightcar.presentation.viewmodels.map.menu

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.MenuSettingsUseCase
import javax.inject.Inject

class MenuViewModelFactory @Inject constructor(
    private val menuSettingsUseCase: MenuSettingsUseCase
) : BaseViewModelFactory<MenuViewModel>() {

    override fun getViewModel() = MenuViewModel(menuSettingsUseCase)
}
