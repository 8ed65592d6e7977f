/*
 * Builds BookingsListViewModel with the repository supplied by injection, for
 * BookingsListFragment's ViewModelProvider.
 */
package io.dalnorio.rightcar.presentation.fragments.history.bookings.list

import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class BookingsListViewModelFactory @Inject constructor(
    private val repository: RentalHistoryRepository
) : BaseViewModelFactory<BookingsListViewModel>() {

    override fun getViewModel(): BookingsListViewModel = BookingsListViewModel(repository)
}
