/*
 * Builds SupportContactsLoadingViewModel for BaseViewModelFactory from the SupportRepository that
 * injection supplies to this factory.
 */
package io.dalnorio.rightcar.presentation.viewmodels.support_contacts

import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class SupportContactsLoadingViewModelFactory @Inject constructor(
    private val supportRepository: SupportRepository
) : BaseViewModelFactory<SupportContactsLoadingViewModel>() {

    override fun getViewModel() = SupportContactsLoadingViewModel(supportRepository)
}
