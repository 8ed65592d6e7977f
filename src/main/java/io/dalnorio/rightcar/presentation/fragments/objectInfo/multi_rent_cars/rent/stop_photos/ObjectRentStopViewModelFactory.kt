/*
 * Supplies the view model of the car rental stop-photos screen. It reuses the constructor flow's
 * stop-feedback use case and adds the user-location use case; both are injected and passed on each
 * getViewModel call.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackUseCase
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import javax.inject.Inject

class ObjectRentStopViewModelFactory @Inject constructor(
    private val useCase: ConstructorRentalStopFeedbackUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModelFactory<ObjectRentStopViewModel>() {

    override fun getViewModel() = ObjectRentStopViewModel(useCase, userLocationUseCase)
}
