/*
 * Builds BookingMainViewModel from the injected BookingMainUseCase; every view model it creates
 * gets that same use case instance.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.main

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingMainViewModelFactory @Inject constructor(
    private val useCase: BookingMainUseCase,
) : BaseViewModelFactory<BookingMainViewModel>() {

    override fun getViewModel(): BookingMainViewModel {
        return BookingMainViewModel(useCase)
    }
}
