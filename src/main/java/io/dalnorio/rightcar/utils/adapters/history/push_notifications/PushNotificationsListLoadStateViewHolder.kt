/*
 * Shows the paging load state of a list as a single row: a spinner during Loading, a title,
 * message and retry button for Error, and none of these for NotLoading. The companion create
 * builds the holder from the footer layout, init binds the retry callback to the button, and bind
 * updates texts and visibility for one state.
 */
package io.dalnorio.rightcar.utils.adapters.history.push_notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.ItemInvoiceLoadStateFooterViewBinding
import io.dalnorio.rightcar.extensions.changeVisibility

class PushNotificationsListLoadStateViewHolder(
    private val binding: ItemInvoiceLoadStateFooterViewBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflating without attaching leaves adding the view to RecyclerView.
         */
        fun create(
            parent: ViewGroup,
            retry: () -> Unit
        ): PushNotificationsListLoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invoice_load_state_footer_view, parent, false)
            val binding = ItemInvoiceLoadStateFooterViewBinding.bind(view)
            return PushNotificationsListLoadStateViewHolder(binding, retry)
        }
    }

    init {
        binding.retryButton.setOnClickListener {
            retry.invoke()
        }
    }

    fun bind(loadState: LoadState) {
        val isError = loadState is LoadState.Error

        if (isError) {
            // The cast always succeeds because isError checked the same type; the error goes
            // through NetworkResult to get a displayable title and body.
            val (title, body) = NetworkResult<Any>((loadState as LoadState.Error).error)
                .getExceptionMessageForPaging(binding.root.context)

            if (!title.isNullOrBlank()) {
                binding.errorTitle.changeVisibility(View.VISIBLE)
                binding.errorTitle.text = title
            } else {
                binding.errorTitle.changeVisibility(View.GONE)
            }
            // The body is assigned whatever happened to the title; its visibility is set
            // separately below.
            binding.errorMessage.text = body
        } else {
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
