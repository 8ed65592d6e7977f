/*
 * Lets the injector build the FAQ view model, handing the stored repository to each FaqViewModel
 * that getViewModel creates.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.faq

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class FaqViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<FaqViewModel>() {

    override fun getViewModel(): FaqViewModel = FaqViewModel(repository)
}
