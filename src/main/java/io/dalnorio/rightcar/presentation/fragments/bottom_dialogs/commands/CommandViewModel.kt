/*
 * Sends the command once for each sendCommand call and posts the NetworkResultNew through a
 * SingleLiveEvent that CommandBottomSheetFragment observes. The request runs on Dispatchers.IO.
 * The progress dialog is shown before it and cleared after it, and the clearing happens before the
 * result is posted.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandBookingData
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends one command to a rented vehicle: through the sharing endpoint for a sharing rental, or
 * through the booking endpoint for a booking rental.
 */
class CommandViewModel(
    val commandSharingData: CommandSharingData?,
    val commandBookingData: CommandBookingData?,
    private val gatewayNew: GatewayNew,
    private val restGateway: RestGateway
) : BaseViewModel() {

    private val _commandRequestResult = SingleLiveEvent<NetworkResultNew<*>>()
    val commandRequestResult: LiveData<NetworkResultNew<*>> get() = _commandRequestResult

    fun sendCommand() {
        showProgressDialog()
        launchAtViewModelScope {
            val result: NetworkResultNew<*>? = withContext(Dispatchers.IO) {
                // Sharing data wins when both are set; with neither, the result is null.
                when {
                    commandSharingData != null -> gatewayNew.sendObjectCommand(
                        commandSharingData.objectId,
                        commandSharingData.command.getCommand()
                    )

                    commandBookingData != null -> restGateway.bookingCommandSend(
                        commandBookingData.bookingId,
                        commandBookingData.command.command
                    )

                    else -> null
                }
            }
            clearProgressDialog()
            // A null result posts nothing, so an observer only sees the progress dialog appear and
            // clear.
            result?.let { _commandRequestResult.postValue(it) }
        }
    }

    fun clearCommandRequestResult() {
        // CommandBottomSheetFragment calls this before handling a result.
        _commandRequestResult.call()
    }
}
