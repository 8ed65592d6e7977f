/*
 * Builds CourierSubscriptionViewModel from the injected repository. The screen and both
 * confirmation sheets pass this factory to an activity-scoped ViewModelProvider, so only the first
 * request creates a view model.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.subscription.main

import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class CourierSubscriptionViewModelFactory @Inject constructor(
    private val repository: CourierSubscriptionRepository
) : BaseViewModelFactory<CourierSubscriptionViewModel>() {

    override fun getViewModel(): CourierSubscriptionViewModel = CourierSubscriptionViewModel(repository)
}
