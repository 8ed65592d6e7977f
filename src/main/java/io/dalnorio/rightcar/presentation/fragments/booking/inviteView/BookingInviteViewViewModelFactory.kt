/*
 * Builds BookingInviteViewViewModel from the two injected use cases, making a new view model on
 * each getViewModel call.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.inviteView

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingInviteViewViewModelFactory @Inject constructor(
    private val useCase: BookingInviteViewUseCase,
    private val uiStateUseCase: BookingInviteViewUiStateUseCase,
) : BaseViewModelFactory<BookingInviteViewViewModel>() {

    override fun getViewModel(): BookingInviteViewViewModel {
        return BookingInviteViewViewModel(useCase, uiStateUseCase)
    }
}
