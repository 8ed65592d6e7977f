/*
 * Builds RentStartInstructionsViewModel with Dagger assisted injection. The object and the rated
 * flag come from the caller through Factory.create, and GatewayNew and UserPreferences come from
 * the dependency graph. getViewModel passes all four into the view model.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_start.instructions

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class RentStartInstructionsViewModelFactory @AssistedInject constructor(
    @Assisted(TAG_OBJECT) val objectInfo: ObjectInfo,
    @Assisted(TAG_IS_RATED) val isRatedStateEnabled: Boolean,
    private val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences
) : BaseViewModelFactory<RentStartInstructionsViewModel>() {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted(TAG_OBJECT) objectInfo: ObjectInfo,
            @Assisted(TAG_IS_RATED) isRatedStateEnabled: Boolean,
        ): RentStartInstructionsViewModelFactory
    }

    /**
     * Each call builds a new view model from the values this factory holds.
     */
    override fun getViewModel() = RentStartInstructionsViewModel(
        objectInfo,
        isRatedStateEnabled,
        gatewayNew,
        userPreferences
    )

    companion object {
        private const val TAG_OBJECT = "tagged"
        private const val TAG_IS_RATED = "is_rated"
    }
}
