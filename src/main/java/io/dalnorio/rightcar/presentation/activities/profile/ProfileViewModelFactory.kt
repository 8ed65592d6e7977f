/*
 * Injectable factory that gives the injected Repository to a new ProfileViewModel each time
 * getViewModel is called.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class ProfileViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<ProfileViewModel>() {
    override fun getViewModel(): ProfileViewModel = ProfileViewModel(repository)
}
