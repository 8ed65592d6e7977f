/*
 * Exposes the user's push notifications as a cached stream of pages. HistoryPagingSource reads
 * them from getPushNotifications, and the items are passed through unchanged.
 */
package io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationItemData
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationsListData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.fragments.history.common.HistoryPagingSource
import kotlinx.coroutines.flow.Flow

class PushNotificationsListViewModel(
    private val repository: RentalHistoryRepository
) : BaseViewModel() {

    /**
     * Each load asks for PAGE_SIZE (20) items. A shorter page, for example one with 12 items, ends
     * the list. A refresh builds a new source and starts again at page 1.
     */
    val pushNotifications: Flow<PagingData<PushNotificationItemData>> = Pager(
        PagingConfig(pageSize = HistoryPagingSource.PAGE_SIZE, initialLoadSize = HistoryPagingSource.PAGE_SIZE)
    ) {
        HistoryPagingSource<PushNotificationItemData, PushNotificationsListData>(
            loadPage = { page, limit -> repository.getPushNotifications(page, limit) },
            itemsOf = { it?.items.orEmpty() }
        )
    }.flow.cachedIn(viewModelScope)
}
