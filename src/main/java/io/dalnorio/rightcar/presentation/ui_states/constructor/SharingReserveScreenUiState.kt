/*
 * Immutable state for the sharing reserve screen. Every field defaults to null or false, so a bare
 * instance means nothing is loaded yet. Because it is a data class, copy() can replace single
 * fields, such as the pending screenEvent or the local progress flag.
 */
package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonVariant

data class SharingReserveScreenUiState(
    val objectInfo: ObjectInfo? = null,
    val subscriptionViewInfo: SubscriptionInfoUI? = null,
    val isPhotosAndCharacteristicsVisible: Boolean = false,
    val addressData: AddressData? = null,
    val tariffsInfoUi: TariffsInfoUi? = null,
    val insuranceInfoUi: InsuranceInfoUI? = null,
    val buttonVariant: ButtonVariant? = null,
    val localProgressShows: Boolean = false,
    val screenEvent: ConstructorSelectedObjectInfoScreenEventsSealed? = null,
)
