/*
 * Builds RentalsListViewModel with the injected repository, for RentalsListFragment's
 * ViewModelProvider.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.list

import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class RentalsListViewModelFactory @Inject constructor(
    private val repository: RentalHistoryRepository
) : BaseViewModelFactory<RentalsListViewModel>() {

    override fun getViewModel(): RentalsListViewModel = RentalsListViewModel(repository)
}
