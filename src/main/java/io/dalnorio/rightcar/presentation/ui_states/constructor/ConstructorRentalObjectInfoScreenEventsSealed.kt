/*
 * Defines a closed set of events for the constructor's rental object info screen. Each subtype
 * carries only the data needed to act on it: a tariff, a summary, sharing data, a document, a
 * photo item, an object id, an error or a refresh flag. Because the parent class is sealed, a
 * `when` over these events can be exhaustive without an else branch.
 */
package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo

sealed class ConstructorRentalObjectInfoScreenEventsSealed {
    data class OpenTariffFullInfoScreen(val tariffFullInfo: TariffFullInfo) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenRentalSummaryScreen(val data: RentSummaryView) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenCommandSenderScreen(val commandSharingData: CommandSharingData) :
        ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenAcceptanceActScreen(val document: Document) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class StartCameraTakePhotoEvent(val photoItem: RegisterPhotoItem) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenRentalStopConfirmationDialog(val objectId: Long) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenReserveCancelConfirmationDialog(val objectId: Long) : ConstructorRentalObjectInfoScreenEventsSealed()

    /**
     * The star projection lets a network result of any payload type be passed as the error.
     */
    data class OpenSnackbarWithError(val result: NetworkResultNew<*>) : ConstructorRentalObjectInfoScreenEventsSealed()

    /**
     * messageError defaults to null, so a caller may pass only isSuccess and objectId.
     */
    data class OpenRentalDebtorBottomScreen(
        val isSuccess: Boolean,
        val objectId: Long,
        val messageError: String? = null
    ) : ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenRentStopPhotosScreen(val sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle) :
        ConstructorRentalObjectInfoScreenEventsSealed()

    data class OpenMaterialDialogWithError(val data: StringInner) : ConstructorRentalObjectInfoScreenEventsSealed()

    /**
     * isImmediately defaults to true, so constructing this event with no arguments requests the
     * immediate variant.
     */
    data class StartUpdateCommonObjectsState(val isImmediately: Boolean = true) :
        ConstructorRentalObjectInfoScreenEventsSealed()
}
