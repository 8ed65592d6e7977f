/*
 * Makes KickSharingPreRentFinishViewModel for one ObjectInfo: Dagger supplies the use case, and
 * the caller supplies the object through Factory.create.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class KickSharingPreRentFinishViewModelFactory @AssistedInject constructor(
    @Assisted private val objectInfo: ObjectInfo,
    private val useCase: KickSharingPreRentFinishUseCase
) : BaseViewModelFactory<KickSharingPreRentFinishViewModel>() {

    /**
     * Dagger provides the implementation of this interface.
     */
    @AssistedFactory
    interface Factory {
        fun create(objectInfo: ObjectInfo): KickSharingPreRentFinishViewModelFactory
    }

    /**
     * Each call pairs the stored object and use case in a new view model.
     */
    override fun getViewModel() = KickSharingPreRentFinishViewModel(objectInfo, useCase)
}
