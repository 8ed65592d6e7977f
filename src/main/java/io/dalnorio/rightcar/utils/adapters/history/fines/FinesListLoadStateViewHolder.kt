/*
 * Renders a Paging LoadState in a list row: a progress bar while loading, and an error title,
 * message and retry button after a failure. create inflates and binds the row, init wires the
 * retry button to the callback, and bind sets each view's text and visibility for the given state.
 */
package io.dalnorio.rightcar.utils.adapters.history.fines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.ItemInvoiceLoadStateFooterViewBinding
import io.dalnorio.rightcar.extensions.changeVisibility

class FinesListLoadStateViewHolder(
    private val binding: ItemInvoiceLoadStateFooterViewBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, retry: () -> Unit): FinesListLoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invoice_load_state_footer_view, parent, false)
            val binding = ItemInvoiceLoadStateFooterViewBinding.bind(view)
            return FinesListLoadStateViewHolder(binding, retry)
        }
    }

    init {
        // Wired once here, so bind never touches the listener.
        binding.retryButton.setOnClickListener {
            retry.invoke()
        }
    }

    fun bind(loadState: LoadState) {
        val isError = loadState is LoadState.Error

        if (isError) {
            // NetworkResult maps the failure's throwable to a title and body pair for display.
            val (title, body) = NetworkResult<Any>((loadState as LoadState.Error).error)
                .getExceptionMessageForPaging(binding.root.context)

            // A null or blank title hides the title view, leaving only the message.
            if (!title.isNullOrBlank()) {
                binding.errorTitle.changeVisibility(View.VISIBLE)
                binding.errorTitle.text = title
            } else {
                binding.errorTitle.changeVisibility(View.GONE)
            }
            binding.errorMessage.text = body
        } else {
            binding.errorTitle.changeVisibility(View.GONE)
        }

        // NotLoading hides the progress bar, the retry button and both error texts.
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
