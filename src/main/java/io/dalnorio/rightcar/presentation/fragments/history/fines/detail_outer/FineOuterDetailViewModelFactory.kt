/*
 * Builds FineOuterDetailViewModel for one invoice. The invoice id is supplied when the nested
 * Factory creates this object, and both gateways come from injection.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class FineOuterDetailViewModelFactory @AssistedInject constructor(
    @Assisted private val invoiceId: Long,
    private val restGateway: RestGateway,
    private val gatewayNew: GatewayNew
) : BaseViewModelFactory<FineOuterDetailViewModel>() {

    override fun getViewModel(): FineOuterDetailViewModel =
        FineOuterDetailViewModel(invoiceId, restGateway, gatewayNew)

    /**
     * Callers pass only the invoice id, and Dagger supplies the other arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(invoiceId: Long): FineOuterDetailViewModelFactory
    }
}
