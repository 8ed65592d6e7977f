/*
 * Supplies LoginUnionViewModel instances for the login screens. Its injected constructor receives
 * the gateway, user preferences and five repositories, and getViewModel hands them straight to the
 * view model.
 */
package io.dalnorio.rightcar.presentation.activities.login

import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class LoginViewModelFactory @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences,
    private val repository: Repository,
    private val profileRepository: ProfileRepository,
    private val advertsRepository: AdvertsRepository,
    private val rentalFlowsRepository: RentalFlowsRepository,
    private val notificationRepository: NotificationRepository
) : BaseViewModelFactory<LoginUnionViewModel>() {

    override fun getViewModel(): LoginUnionViewModel {
        // The arguments are positional, so their order must match LoginUnionViewModel's
        // constructor. Each call builds a new instance that shares the same injected dependencies.
        return LoginUnionViewModel(
            gatewayNew, userPreferences, repository,
            profileRepository, advertsRepository, rentalFlowsRepository,
            notificationRepository
        )
    }
}
