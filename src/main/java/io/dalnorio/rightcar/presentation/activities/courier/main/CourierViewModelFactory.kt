/*
 * Supplies CourierViewModel to BaseViewModelFactory, constructing a new one on each getViewModel
 * call around the single injected Repository.
 */
package io.dalnorio.rightcar.presentation.activities.courier.main

import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class CourierViewModelFactory @Inject constructor(
    private val repository: Repository
) : BaseViewModelFactory<CourierViewModel>() {

    override fun getViewModel(): CourierViewModel = CourierViewModel(repository)
}
