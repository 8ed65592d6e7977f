/*
 * Shows a common history item's separatorName as the row title and, on tap, hands the whole item
 * back to the listener.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemHistoryCommonBinding
import io.dalnorio.rightcar.domain.models.inner.views.CommonHistoryItemData

/**
 * Row of a history list for a common history item; a tap passes the item to the listener.
 */
class HistoryItemListViewHolder(
    private val binding: ItemHistoryCommonBinding,
    private val listener: ((Any) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    private var itemData: CommonHistoryItemData? = null

    init {
        // The listener is set once and reads itemData at tap time, so a recycled row reports its
        // latest item. Before any bind, or with a null listener, a tap does nothing.
        binding.root.setOnClickListener { itemData?.let { listener?.invoke(it) } }
    }

    fun bind(info: CommonHistoryItemData) {
        itemData = info
        binding.title.text = info.separatorName
    }

    companion object {
        fun create(parent: ViewGroup, listener: ((Any) -> Unit)?): HistoryItemListViewHolder =
            HistoryItemListViewHolder(
                ItemHistoryCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
    }
}
