/*
 * Builds RegistrationViewModel from the injected user preferences, repository and rental-flows
 * repository. Passing them by name keeps the call correct whatever the order of the view model's
 * parameters. Each getViewModel call makes a new instance.
 */
package io.dalnorio.rightcar.presentation.activities.registration

import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class RegistrationViewModelFactory @Inject constructor(
    private val userPreferences: UserPreferences,
    private val repository: Repository,
    private val rentalFlowsRepository: RentalFlowsRepository
) : BaseViewModelFactory<RegistrationViewModel>() {

    override fun getViewModel(): RegistrationViewModel {
        return RegistrationViewModel(
            userPreferences = userPreferences,
            repository = repository,
            rentalFlowsRepository = rentalFlowsRepository
        )
    }
}
