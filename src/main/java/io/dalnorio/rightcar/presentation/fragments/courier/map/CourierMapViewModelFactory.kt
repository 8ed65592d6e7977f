/*
 * Builds CourierMapViewModel from objects given at call time plus the injected CourierMapUseCase.
 * The fragment calls Factory.create with its arguments, and ViewModelProvider uses the result only
 * when no view model exists yet.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class CourierMapViewModelFactory @AssistedInject constructor(
    @Assisted private val courierObjectsInner: CourierObjectsInner,
    private val useCase: CourierMapUseCase
) : BaseViewModelFactory<CourierMapViewModel>() {

    override fun getViewModel(): CourierMapViewModel = CourierMapViewModel(courierObjectsInner, useCase)

    @AssistedFactory
    interface Factory {
        fun create(courierObjectsInner: CourierObjectsInner): CourierMapViewModelFactory
    }
}
