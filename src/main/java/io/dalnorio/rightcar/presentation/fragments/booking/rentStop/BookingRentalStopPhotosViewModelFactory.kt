/*
 * Builds BookingRentalStopPhotosViewModel from a BookingRentalStopPhotosBundle given at creation
 * time plus two repositories from Dagger. Assisted injection splits the arguments: the bundle is
 * marked @Assisted and comes through the nested Factory's create, while the repositories come from
 * the graph. Each getViewModel call passes all three to a new view model.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rentStop

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle

class BookingRentalStopPhotosViewModelFactory @AssistedInject constructor(
    @Assisted private val bundleData: BookingRentalStopPhotosBundle,
    private val bookingRepository: BookingRepository,
    private val bookingRentalRepository: BookingRentalRepository,
) : BaseViewModelFactory<BookingRentalStopPhotosViewModel>() {

    override fun getViewModel(): BookingRentalStopPhotosViewModel {
        return BookingRentalStopPhotosViewModel(bundleData, bookingRepository, bookingRentalRepository)
    }

    /**
     * Callers inject this interface instead of the class, because the bundle cannot come from the
     * graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(bundleData: BookingRentalStopPhotosBundle): BookingRentalStopPhotosViewModelFactory
    }
}
