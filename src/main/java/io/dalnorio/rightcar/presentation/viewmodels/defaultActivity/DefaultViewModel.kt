/*
 * A view model whose single action hands its repository to the base class's localLogout.
 */
package io.dalnorio.rightcar.presentation.viewmodels.defaultActivity

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModel

class DefaultViewModel (private val repository: Repository) : BaseViewModel() {

	fun clearAuth() {
		localLogout(repository)
	}
}
