/*
 * A view model that only ends the session: clearAuth hands the repository to the base class's
 * localLogout.
 */
package io.dalnorio.rightcar.presentation.activities.payments.bonuses

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel

class BonusesViewModel(
    private val repository: Repository
) : BaseViewModel() {

    fun clearAuth() {
        localLogout(repository)
    }
}
