/*
 * Builds RentalDetailViewModel instances for one rental id, fixed when the factory is created. The
 * id comes from the caller through the assisted Factory, and the repository comes from injection.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class RentalDetailViewModelFactory @AssistedInject constructor(
    @Assisted private val rentalId: Long,
    private val repository: RentalHistoryRepository
) : BaseViewModelFactory<RentalDetailViewModel>() {

    /**
     * Each call builds a new view model with the same id and repository.
     */
    override fun getViewModel(): RentalDetailViewModel = RentalDetailViewModel(rentalId, repository)

    @AssistedFactory
    interface Factory {
        fun create(rentalId: Long): RentalDetailViewModelFactory
    }
}
