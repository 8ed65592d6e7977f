/*
 * Forwards an object id and command string to GatewayNew.sendObjectCommand and returns its result
 * unchanged; the pre-finish view model calls it on Dispatchers.IO.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import javax.inject.Inject

class KickSharingPreRentFinishUseCase @Inject constructor(
    private val gatewayNew: GatewayNew
) {

    suspend fun sendObjectCommand(objectId: Long, command: String) = gatewayNew.sendObjectCommand(objectId, command)
}
