/*
 * Hands both injected use cases to each BookingSearchViewModel it builds. BookingSearchFragment
 * receives it by injection and gives it to ViewModelProvider.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingSearchViewModelFactory @Inject constructor(
    private val useCase: BookingSearchUseCase,
    private val stateUiUseCase: BookingSearchUIStateUseCase,
) : BaseViewModelFactory<BookingSearchViewModel>() {

    override fun getViewModel(): BookingSearchViewModel {
        return BookingSearchViewModel(useCase, stateUiUseCase)
    }
}
