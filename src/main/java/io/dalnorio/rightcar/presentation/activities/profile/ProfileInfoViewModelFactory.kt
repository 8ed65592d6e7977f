/*
 * Builds ProfileInfoViewModel from the three injected dependencies. Each getViewModel call makes a
 * new instance, so the view model's init, and with it the first profile load, runs once per
 * created instance.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class ProfileInfoViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val repository: Repository,
    private val gatewayNew: GatewayNew
) : BaseViewModelFactory<ProfileInfoViewModel>() {

    override fun getViewModel(): ProfileInfoViewModel =
        ProfileInfoViewModel(profileRepository, repository, gatewayNew)
}
