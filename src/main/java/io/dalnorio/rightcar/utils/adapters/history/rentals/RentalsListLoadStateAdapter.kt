package io.dalnorio.rightcar.utils.adapters.history.rentals

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of a paged history list: progress while a page loads, the error with a retry button when
 * it fails.
 */
class RentalsListLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<RentalsListLoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RentalsListLoadStateViewHolder =
        RentalsListLoadStateViewHolder.create(parent, retry)

    override fun onBindViewHolder(holder: RentalsListLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }
}
