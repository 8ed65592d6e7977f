/*
 * Builds CourierDataEditViewModel instances through Dagger assisted injection: the caller passes
 * the object id, preview number and subscription id at runtime, while Dagger supplies the
 * CourierRepository.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.object_edit

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.dalnorio.rightcar.data.repositories.CourierRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class CourierDataEditViewModelFactory @AssistedInject constructor(
    @Assisted(TAG_OBJECT_ID) private val objectId: String? = null,
    @Assisted(TAG_PREVIEW_NUMBER) private val previewNumber: String? = null,
    @Assisted(TAG_SUBSCRIPTION_ID) private val subscriptionId: Long? = null,
    private val courierRepository: CourierRepository
) : BaseViewModelFactory<CourierDataEditViewModel>() {

    /**
     * Each call builds a new view model from the values captured at construction, so every view
     * model made by one factory gets the same ids.
     */
    override fun getViewModel(): CourierDataEditViewModel {
        return CourierDataEditViewModel(objectId, previewNumber, subscriptionId, courierRepository)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted(TAG_OBJECT_ID) objectId: String?,
            @Assisted(TAG_PREVIEW_NUMBER) previewNumber: String?,
            @Assisted(TAG_SUBSCRIPTION_ID) subscriptionId: Long?
        ): CourierDataEditViewModelFactory
    }

    companion object {
        private const val TAG_OBJECT_ID = "object_id"
        private const val TAG_PREVIEW_NUMBER = "prev_number"
        private const val TAG_SUBSCRIPTION_ID = "subscription_id"
    }
}
