/*
 * Supplies BoShHistoryViewModel to BaseViewModelFactory, building a new instance on every
 * getViewModel call around the injected Repository.
 */
package io.dalnorio.rightcar.presentation.activities.history.bosh_history

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BoShHistoryViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<BoShHistoryViewModel>() {

    override fun getViewModel(): BoShHistoryViewModel = BoShHistoryViewModel(repository)
}
