/*
 * Builds RentSummaryViewModel; it has no dependencies, so the injected constructor takes none.
 */
package io.dalnorio.rightcar.presentation.viewmodels.rental

import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class RentSummaryViewModelFactory @Inject constructor() : BaseViewModelFactory<RentSummaryViewModel>() {

    override fun getViewModel() = RentSummaryViewModel()
}
