/*
 * Supplies DefaultViewModel to the base factory through getViewModel, and each call builds a new
 * instance around the injected repository.
 */
package io.dalnorio.rightcar.presentation.viewmodels.defaultActivity

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class DefaultViewModelFactory @Inject constructor(
	private val repository: Repository
) : BaseViewModelFactory<DefaultViewModel>() {
	override fun getViewModel(): DefaultViewModel {
		return DefaultViewModel(repository)
	}
}
