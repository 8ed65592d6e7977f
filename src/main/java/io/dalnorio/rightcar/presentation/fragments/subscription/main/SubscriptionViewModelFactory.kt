/*
 * Builds a new SubscriptionViewModel from the injected profile and general repositories each time
 * getViewModel is called.
 */
package io.dalnorio.rightcar.presentation.fragments.subscription.main

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class SubscriptionViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val repository: Repository
) : BaseViewModelFactory<SubscriptionViewModel>() {

    override fun getViewModel(): SubscriptionViewModel = SubscriptionViewModel(profileRepository, repository)
}
