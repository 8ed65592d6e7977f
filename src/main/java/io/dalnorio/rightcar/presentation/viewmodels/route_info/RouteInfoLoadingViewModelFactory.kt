/*
 * Builds RouteInfoLoadingViewModel for BaseViewModelFactory from the
 * AdditionalInfoLoadingRepository that injection gives this factory; each getViewModel call
 * creates a new instance.
 */
package io.dalnorio.rightcar.presentation.viewmodels.route_info

import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class RouteInfoLoadingViewModelFactory @Inject constructor(
    private val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModelFactory<RouteInfoLoadingViewModel>() {

    override fun getViewModel() = RouteInfoLoadingViewModel(additionalInfoLoadingRepository)
}
