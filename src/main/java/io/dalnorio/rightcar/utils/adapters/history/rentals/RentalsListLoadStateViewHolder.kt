/*
 * Turns a Paging LoadState into the visible state of one list row: Loading shows only the progress
 * bar, Error shows an optional title plus a message and retry button, and NotLoading hides all of
 * them. create inflates the row and hands the retry callback to the constructor, whose init
 * attaches it to the retry button; bind updates the row for a given state.
 */
package io.dalnorio.rightcar.utils.adapters.history.rentals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.ItemInvoiceLoadStateFooterViewBinding
import io.dalnorio.rightcar.extensions.changeVisibility

class RentalsListLoadStateViewHolder(
    private val binding: ItemInvoiceLoadStateFooterViewBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflated against parent for layout params but not attached to it.
         */
        fun create(parent: ViewGroup, retry: () -> Unit): RentalsListLoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invoice_load_state_footer_view, parent, false)
            val binding = ItemInvoiceLoadStateFooterViewBinding.bind(view)
            return RentalsListLoadStateViewHolder(binding, retry)
        }
    }

    init {
        binding.retryButton.setOnClickListener {
            retry.invoke()
        }
    }

    fun bind(loadState: LoadState) {
        // Computed once and reused for the title, message and retry button visibility.
        val isError = loadState is LoadState.Error

        if (isError) {
            val (title, body) = NetworkResult<Any>((loadState as LoadState.Error).error)
                .getExceptionMessageForPaging(binding.root.context)

            if (!title.isNullOrBlank()) {
                binding.errorTitle.changeVisibility(View.VISIBLE)
                binding.errorTitle.text = title
            } else {
                binding.errorTitle.changeVisibility(View.GONE)
            }
            binding.errorMessage.text = body
        } else {
            // The message keeps any earlier error text while hidden; a later Error overwrites it
            // before showing it.
            binding.errorTitle.changeVisibility(View.GONE)
        }

        binding.progressBar.changeVisibility(
            if (loadState is LoadState.Loading)
                View.VISIBLE
            else
                View.GONE
        )

        binding.retryButton.changeVisibility(
            if (isError)
                View.VISIBLE
            else
                View.GONE
        )

        binding.errorMessage.changeVisibility(
            if (isError)
                View.VISIBLE
            else
                View.GONE
        )
    }
}
