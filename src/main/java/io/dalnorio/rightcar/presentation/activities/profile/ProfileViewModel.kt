/*
 * Profile screen view model whose only action passes its repository to the base class's
 * localLogout.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel

class ProfileViewModel(
    private val repository: Repository
) : BaseViewModel() {
    fun clearAuth() {
        localLogout(repository)
    }
}
