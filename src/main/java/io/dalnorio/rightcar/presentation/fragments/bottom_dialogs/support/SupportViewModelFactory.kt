/*
 * Builds a SupportViewModel around contacts supplied at call time. Dagger generates the Factory,
 * whose create takes the contacts, and getViewModel hands those same contacts to the view model it
 * builds.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class SupportViewModelFactory @AssistedInject constructor(
    @Assisted private val contacts: ContactsResponse
) : BaseViewModelFactory<SupportViewModel>() {

    @AssistedFactory
    interface Factory {
        fun create(contacts: ContactsResponse): SupportViewModelFactory
    }

    override fun getViewModel() = SupportViewModel(contacts)
}
