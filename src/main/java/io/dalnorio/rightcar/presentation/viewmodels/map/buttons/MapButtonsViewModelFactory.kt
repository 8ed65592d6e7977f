/*
 * Supplies MapButtonsViewModel instances through the base factory, each built around the use case
 * injected into this factory.
 */
package io.dalnorio.rightcar.presentation.viewmodels.map.buttons

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.MapButtonsSettingsUseCase

import javax.inject.Inject

class MapButtonsViewModelFactory @Inject constructor(
    private val mapButtonsSettingsUseCase: MapButtonsSettingsUseCase,
) : BaseViewModelFactory<MapButtonsViewModel>() {
    override fun getViewModel(): MapButtonsViewModel = MapButtonsViewModel(mapButtonsSettingsUseCase)
}
