/*
 * Supplies BonusesInfoViewModel with the injected profile repository; because that view model
 * loads in its constructor, every getViewModel call starts a bonus request.
 */
package io.dalnorio.rightcar.presentation.fragments.payments.bonuses

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BonusesInfoViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModelFactory<BonusesInfoViewModel>() {

    override fun getViewModel(): BonusesInfoViewModel = BonusesInfoViewModel(profileRepository)
}
