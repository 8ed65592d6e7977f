/*
 * Supplies a BookingRentalViewModel to BaseViewModelFactory; each getViewModel call constructs a
 * new instance from the two injected use cases, passed in the same order.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingRentalViewModelFactory @Inject constructor(
    private val useCase: BookingRentalUseCase,
    private val uiStateUseCase: BookingRentalUiStateUseCase,
) : BaseViewModelFactory<BookingRentalViewModel>() {

    override fun getViewModel(): BookingRentalViewModel {
        return BookingRentalViewModel(useCase, uiStateUseCase)
    }
}
