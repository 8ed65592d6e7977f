package io.dalnorio.rightcar.presentation.fragments.history.common

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew

/**
 * Pages of a history list, numbered from 1. A failed request becomes a load error carrying its
 * cause, which the list footer shows with a retry button. A page shorter than the page size is the
 * last one.
 */
class HistoryPagingSource<T : Any, R>(
    private val loadPage: suspend (page: Int, limit: Int) -> NetworkResultNew<R>,
    private val itemsOf: (R?) -> List<T>,
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: FIRST_PAGE
        val result = loadPage(page, params.loadSize)
        val failure = result.failure
        if (failure != null) {
            return LoadResult.Error(failure.exClass ?: Exception(failure.errorMessageText.orEmpty()))
        }
        val items = itemsOf(result.data)
        return LoadResult.Page(
            data = items,
            prevKey = if (page == FIRST_PAGE) null else page - 1,
            nextKey = if (items.size < params.loadSize) null else page + 1
        )
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    companion object {
        private const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
