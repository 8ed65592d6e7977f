/*
 * Shows the footer row for a paged bonuses list: a progress bar while loading, and an error title,
 * message and retry button on failure. `create` inflates the layout and builds the holder, and the
 * retry lambda is wired once in `init`. `bind` must be called for each new `LoadState` to switch
 * which views are visible.
 */
package io.dalnorio.rightcar.utils.adapters.history.bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.ItemInvoiceLoadStateFooterViewBinding
import io.dalnorio.rightcar.extensions.changeVisibility

class BonusesListLoadStateViewHolder(
    private val binding: ItemInvoiceLoadStateFooterViewBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The retry action is attached once here instead of in `bind`, so rebinding never stacks
        // up listeners.
        binding.retryButton.setOnClickListener { retry.invoke() }
    }
    fun bind(loadState: LoadState) {
        val errorState = loadState is LoadState.Error
        if (errorState) {
            // The paging error is wrapped in `NetworkResult` to get a (title, message) pair.
            val errorData = NetworkResult<Any>((loadState as LoadState.Error).error)
            val errorDataPairDescription = errorData.getExceptionMessageForPaging(binding.root.context)
            val errorTitle = errorDataPairDescription.first
            binding.errorMessage.text = errorDataPairDescription.second

            // A null or blank title hides the title view, so only the message is shown.
            if (errorTitle.isNullOrBlank()){
                binding.errorTitle.changeVisibility(View.GONE)
            }else{
                binding.errorTitle.changeVisibility(View.VISIBLE)
                binding.errorTitle.text = errorTitle
            }
        }

        binding.progressBar.changeVisibility(if (loadState is LoadState.Loading) View.VISIBLE else View.GONE)
        binding.retryButton.changeVisibility(if (errorState) View.VISIBLE else View.GONE)
        binding.errorMessage.changeVisibility(if (errorState) View.VISIBLE else View.GONE)
        // Only the error branch sets the title, so it is hidden here for every other state,
        // including a stale title left by an earlier error.
        if (!errorState) binding.errorTitle.changeVisibility(View.GONE)
    }


    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): BonusesListLoadStateViewHolder {
            // The view is inflated with attachToRoot false because RecyclerView attaches the row
            // itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invoice_load_state_footer_view, parent, false)
            val binding = ItemInvoiceLoadStateFooterViewBinding.bind(view)
            return BonusesListLoadStateViewHolder(binding, retry)
        }
    }
}
