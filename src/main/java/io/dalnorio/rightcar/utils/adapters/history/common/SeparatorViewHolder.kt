/*
 * Shows the given text in a separator row; create inflates the row into the parent without
 * attaching it, as RecyclerView expects.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemHistorySeparatorBinding

/**
 * Group header of a history list (a month name).
 */
class SeparatorViewHolder(
    private val binding: ItemHistorySeparatorBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(description: String) {
        binding.separatorDescription.text = description
    }

    companion object {
        /**
         * The holder keeps no data, so rebinding only changes the text.
         */
        fun create(parent: ViewGroup): SeparatorViewHolder =
            SeparatorViewHolder(ItemHistorySeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
