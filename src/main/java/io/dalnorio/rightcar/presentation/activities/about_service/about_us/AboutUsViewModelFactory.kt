/*
 * Lets the injector build the about-us view model: it keeps the repository and hands it to each
 * AboutUsViewModel that getViewModel creates.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.about_us

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class AboutUsViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<AboutUsViewModel>() {

    override fun getViewModel(): AboutUsViewModel = AboutUsViewModel(repository)
}
