/*
 * Supplies the car rental inspection view model, handing it the injected inspection and
 * user-location use cases on each getViewModel call.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ObjectRentInspectionViewModelFactory @Inject constructor(
    private val useCase: ObjectRentInspectionUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModelFactory<ObjectRentInspectionViewModel>() {

    override fun getViewModel() = ObjectRentInspectionViewModel(useCase, userLocationUseCase)
}
