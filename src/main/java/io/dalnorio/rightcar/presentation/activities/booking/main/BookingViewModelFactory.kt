/*
 * Hands the injected BookingUseCase to a new BookingViewModel each time getViewModel is called.
 */
package io.dalnorio.rightcar.presentation.activities.booking.main

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingViewModelFactory @Inject constructor(
    private val useCase: BookingUseCase
) : BaseViewModelFactory<BookingViewModel>() {

    override fun getViewModel(): BookingViewModel {
        return BookingViewModel(useCase)
    }
}
