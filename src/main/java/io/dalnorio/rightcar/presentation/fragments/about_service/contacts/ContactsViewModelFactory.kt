/*
 * Keeps the injected gateway and support repository and passes both to every ContactsViewModel it
 * creates.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.contacts

import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class ContactsViewModelFactory @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val supportRepository: SupportRepository
) : BaseViewModelFactory<ContactsViewModel>() {

    override fun getViewModel(): ContactsViewModel = ContactsViewModel(gatewayNew, supportRepository)
}
