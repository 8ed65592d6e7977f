/*
 * Builds LocalizationViewModel for injection; each getViewModel call returns a new instance that
 * takes no arguments.
 */
package io.dalnorio.rightcar.presentation.activities.localization

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class LocalizationViewModelFactory @Inject constructor() :
    BaseViewModelFactory<LocalizationViewModel>() {

    override fun getViewModel(): LocalizationViewModel {
        return LocalizationViewModel()
    }
}
