/*
 * Builds ConstructorRentalStopFeedbackViewModel instances for one stop bundle, fixed when the
 * factory is created, together with two injected use cases. The assisted Factory is how callers
 * supply the bundle.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase

/**
 * The bundle of the rental being stopped comes from the fragment arguments; the use cases come
 * from the graph.
 */
class ConstructorRentalStopFeedbackViewModelFactory @AssistedInject constructor(
    @Assisted private val bundleData: SharingRentalStopPhotosBundle,
    private val useCase: ConstructorRentalStopFeedbackUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModelFactory<ConstructorRentalStopFeedbackViewModel>() {

    /**
     * Each call makes a new view model from the same bundle and use cases.
     */
    override fun getViewModel() =
        ConstructorRentalStopFeedbackViewModel(bundleData, useCase, userLocationUseCase)

    @AssistedFactory
    interface Factory {
        // The bundle is the only value a caller passes.
        fun create(bundleData: SharingRentalStopPhotosBundle): ConstructorRentalStopFeedbackViewModelFactory
    }
}
