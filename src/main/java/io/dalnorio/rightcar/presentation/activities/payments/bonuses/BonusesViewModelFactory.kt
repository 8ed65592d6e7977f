/*
 * Supplies BonusesViewModel with the injected Repository. Each getViewModel call builds a new
 * instance.
 */
package io.dalnorio.rightcar.presentation.activities.payments.bonuses

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BonusesViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<BonusesViewModel>() {

    override fun getViewModel(): BonusesViewModel = BonusesViewModel(repository)
}
