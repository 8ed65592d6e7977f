/*
 * Lets the about-us screen log out locally through the base localLogout with the injected
 * repository.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.about_us

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel

class AboutUsViewModel(
    private val repository: Repository
) : BaseViewModel() {

    fun clearAuth() {
        localLogout(repository)
    }
}
