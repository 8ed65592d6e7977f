/*
 * Exposes finished rentals as a cached stream of pages. HistoryPagingSource reads them from
 * getRentalsArchive, and the items are passed through unchanged.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.fragments.history.common.HistoryPagingSource
import kotlinx.coroutines.flow.Flow

class RentalsListViewModel(
    private val repository: RentalHistoryRepository
) : BaseViewModel() {

    /**
     * Every load, including the first, asks for PAGE_SIZE items so that page numbers line up with
     * item offsets. Each refresh builds a new source and starts again at page 1.
     */
    val rentals: Flow<PagingData<RentalItemData>> = Pager(
        PagingConfig(pageSize = HistoryPagingSource.PAGE_SIZE, initialLoadSize = HistoryPagingSource.PAGE_SIZE)
    ) {
        HistoryPagingSource<RentalItemData, io.dalnorio.rightcar.domain.models.history.rentals.RentalsListData>(
            loadPage = { page, limit -> repository.getRentalsArchive(page, limit) },
            itemsOf = { it?.items.orEmpty() }
        )
    }.flow.cachedIn(viewModelScope)
}
