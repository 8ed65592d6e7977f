/*
 * Hands RentStopKickSharingViewModel the object supplied at creation through the assisted Factory,
 * plus the injected GatewayNew. getViewModel builds a new view model on each call, and all of them
 * share this factory's object and gateway.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class RentStopKickSharingViewModelFactory @AssistedInject constructor(
    @Assisted private val objectInfo: ObjectInfo,
    private val gatewayNew: GatewayNew
) : BaseViewModelFactory<RentStopKickSharingViewModel>() {

    @AssistedFactory
    interface Factory {
        fun create(objectInfo: ObjectInfo): RentStopKickSharingViewModelFactory
    }

    override fun getViewModel() = RentStopKickSharingViewModel(objectInfo, gatewayNew)
}
