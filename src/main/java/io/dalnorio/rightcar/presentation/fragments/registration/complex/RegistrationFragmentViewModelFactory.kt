/*
 * Creates RegistrationFragmentViewModel through getViewModel, passing it the two repositories that
 * are injected into this factory; the fragment gives this factory to ViewModelProvider.
 */
package io.dalnorio.rightcar.presentation.fragments.registration.complex

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class RegistrationFragmentViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val repository: Repository
) : BaseViewModelFactory<RegistrationFragmentViewModel>() {

    override fun getViewModel(): RegistrationFragmentViewModel {
        return RegistrationFragmentViewModel(
            profileRepository = profileRepository,
            repository = repository
        )
    }
}
