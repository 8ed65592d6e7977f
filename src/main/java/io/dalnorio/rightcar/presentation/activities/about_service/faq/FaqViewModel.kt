/*
 * Gives the FAQ screen a local logout through the base localLogout with the injected repository.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.faq

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel

class FaqViewModel(
    private val repository: Repository
) : BaseViewModel() {

    fun clearAuth() {
        localLogout(repository)
    }
}
