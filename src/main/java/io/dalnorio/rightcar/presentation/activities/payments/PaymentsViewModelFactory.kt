/*
 * Builds PaymentsViewModel from the injected payments repository and general repository. Each
 * getViewModel call makes a new instance and passes both dependencies in that order.
 */
package io.dalnorio.rightcar.presentation.activities.payments

import io.dalnorio.rightcar.data.repositories.PaymentsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class PaymentsViewModelFactory @Inject constructor(
    private val paymentsRepository: PaymentsRepository,
    private val repository: Repository
) : BaseViewModelFactory<PaymentsViewModel>() {

    override fun getViewModel(): PaymentsViewModel = PaymentsViewModel(paymentsRepository, repository)
}
