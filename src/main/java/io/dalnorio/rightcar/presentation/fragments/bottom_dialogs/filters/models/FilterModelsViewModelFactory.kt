/*
 * Supplies FilterModelsViewModel through BaseViewModelFactory, giving each instance the injected
 * MapButtonsStateRepository.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class FilterModelsViewModelFactory @Inject constructor(
    private val mapButtonsStateRepository: MapButtonsStateRepository
) : BaseViewModelFactory<FilterModelsViewModel>() {

    /**
     * Builds a new view model on each call; ViewModelProvider keeps the first one for its store.
     */
    override fun getViewModel() = FilterModelsViewModel(mapButtonsStateRepository)
}
