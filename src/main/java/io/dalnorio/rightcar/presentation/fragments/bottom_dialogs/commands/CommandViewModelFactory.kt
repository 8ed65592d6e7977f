/*
 * Creates CommandViewModel from sharing or booking command data, given when create is called on
 * the assisted Factory, together with GatewayNew and RestGateway from Dagger. Both data arguments
 * may be null, and which one is set decides the endpoint in sendCommand.
 * CommandBottomSheetFragment passes sharing data with null booking data. getViewModel builds a new
 * view model on every call.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandBookingData
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class CommandViewModelFactory @AssistedInject constructor(
    @Assisted private val commandSharingData: CommandSharingData?,
    @Assisted private val commandBookingData: CommandBookingData?,
    private val gatewayNew: GatewayNew,
    private val restGateway: RestGateway
) : BaseViewModelFactory<CommandViewModel>() {

    @AssistedFactory
    interface Factory {
        fun create(
            commandSharingData: CommandSharingData?,
            commandBookingData: CommandBookingData?
        ): CommandViewModelFactory
    }

    override fun getViewModel() = CommandViewModel(commandSharingData, commandBookingData, gatewayNew, restGateway)
}
