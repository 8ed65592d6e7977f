package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support

import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.presentation.base.BaseViewModel

/**
 * The support contacts the sheet offers; only the channels the server filled in are shown.
 */
class SupportViewModel(val contacts: ContactsResponse) : BaseViewModel()
