/*
 * Lets BaseViewModelFactory build GeoPointInfoLoadingViewModel by passing on the
 * AdditionalInfoLoadingRepository that injection supplies to this factory's constructor.
 */
package io.dalnorio.rightcar.presentation.viewmodels.geofences

import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class GeoPointInfoLoadingViewModelFactory @Inject constructor(
    private val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModelFactory<GeoPointInfoLoadingViewModel>() {

    override fun getViewModel() = GeoPointInfoLoadingViewModel(additionalInfoLoadingRepository)
}
