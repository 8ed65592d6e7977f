/*
 * Defines a closed set of events for the constructor's selected-object screen, each a data class
 * carrying the payload that event needs. Most events open another screen with their data, and two
 * carry values for updating screen state. Because the hierarchy is sealed, a `when` over it can be
 * exhaustive, so adding a subclass makes every such match handle it.
 */
package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings

sealed class ConstructorSelectedObjectInfoScreenEventsSealed {
    data class OpenModelInfoEvent(
        val data: ModelShowedInfo
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    data class OpenTariffWarningScreen(
        val data: DialogSimpleModel
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    data class OpenTariffConstructorScreen(
        val data: TariffConstructorActivityInputSettings
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    data class OpenTariffFullInfoScreen(
        val data: TariffFullInfo
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    data class OpenRegistrationScreen(
        val data: ProfileRegistrationInfo
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    data class UpdateSelectedObjectInfoForRentalFlow(
        val objectInfo: ObjectInfo
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    /**
     * Carries only the reserved object's id, not a full ObjectInfo as
     * UpdateSelectedObjectInfoForRentalFlow does.
     */
    data class UpdateStateAfterReserveObjectEvent(
        val objectId: Long
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()

    /**
     * Sends the insurance details together with a flag telling whether that insurance is active,
     * in a single event.
     */
    data class OpenInsurancePreReserveScreen(
        val insuranceInfo: InsuranceInfo,
        val isInsuranceActive: Boolean
    ) : ConstructorSelectedObjectInfoScreenEventsSealed()
}
