/*
 * Creates each FaqListViewModel with the injected gateway, and each new view model starts its own
 * FAQ load in init.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.faq

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class FaqListViewModelFactory @Inject constructor(
    private val gatewayNew: GatewayNew
) : BaseViewModelFactory<FaqListViewModel>() {

    override fun getViewModel(): FaqListViewModel = FaqListViewModel(gatewayNew)
}
