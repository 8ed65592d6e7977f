/*
 * Exposes the user's bookings as a cached stream of paged list rows. Each page comes from
 * getBookingsHistory through a new HistoryPagingSource. Each booking is wrapped in one of two row
 * types, and separator rows are then inserted. Caching in viewModelScope comes after these steps,
 * so each new collector reuses the transformed pages.
 */
package io.dalnorio.rightcar.presentation.fragments.history.bookings.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.fragments.history.common.HistoryPagingSource
import io.dalnorio.rightcar.utils.adapters.history.common.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Bookings page by page, with a month separator before the first booking of each month. Bookings
 * waiting for payment get their own card.
 */
class BookingsListViewModel(
    private val repository: RentalHistoryRepository
) : BaseViewModel() {

    /**
     * Every load, including the first, asks for PAGE_SIZE items, because HistoryPagingSource maps
     * page numbers to requests of that size. If the first load fetched 60 items as page 1, page 2
     * with a limit of 20 would repeat items 21 to 40.
     */
    val bookings: Flow<PagingData<UiModel>> = Pager(
        PagingConfig(pageSize = HistoryPagingSource.PAGE_SIZE, initialLoadSize = HistoryPagingSource.PAGE_SIZE)
    ) {
        HistoryPagingSource<BookingItemData, BookingsListData>(
            loadPage = { page, limit -> repository.getBookingsHistory(page, limit) },
            itemsOf = { it?.items.orEmpty() }
        )
    }.flow
        .map { pagingData ->
            pagingData
                .map<BookingItemData, UiModel> { booking ->
                    if (booking.isStatusPaymentRequired()) UiModel.BookingWithPaymentRequiredItem(booking)
                    else UiModel.BookingItem(booking)
                }
                .insertSeparators { before: UiModel?, after: UiModel? ->
                    val name = after?.separatorName
                    // A separator goes before a row whose separatorName is non-blank and differs
                    // from the previous row's. For example, March, March, April gives one
                    // separator before the first March and one before April.
                    if (after != null && !name.isNullOrBlank() && before?.separatorName != name) {
                        UiModel.SeparatorItem(name)
                    } else {
                        null
                    }
                }
        }
        .cachedIn(viewModelScope)
}
