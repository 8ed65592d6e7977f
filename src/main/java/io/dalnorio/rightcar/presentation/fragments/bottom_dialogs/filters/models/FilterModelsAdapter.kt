/*
 * Shows one row per model name from the list given to updateData and reports checkbox changes and
 * info taps to the two callbacks from the constructor. Each bind removes the old checkbox listener
 * before setting the checked state, so the state set there does not reach onItemChecked.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemFilterModelBinding

/**
 * Rows of the model filter: a checkbox with the model name and a button for the model's card.
 */
class FilterModelsAdapter(
    private val onItemChecked: (FilterModelItem, Boolean) -> Unit,
    private val onModelInfoClick: (FilterModelItem) -> Unit
) : RecyclerView.Adapter<FilterModelsAdapter.FilterModelHolder>() {

    private var items: List<FilterModelItem> = emptyList()

    fun updateData(data: List<FilterModelItem>) {
        // Rows sharing a model name show once.
        items = data.distinctBy { it.modelName }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterModelHolder(ItemFilterModelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FilterModelHolder, position: Int) = holder.bind(items[position])

    inner class FilterModelHolder(private val binding: ItemFilterModelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FilterModelItem) {
            // Without this, setting isChecked on a recycled holder would fire the previous row's
            // listener with the previous item.
            binding.modelCheckbox.setOnCheckedChangeListener(null)
            binding.modelCheckbox.text = item.modelName
            binding.modelCheckbox.isChecked = item.isSelected
            binding.modelCheckbox.setOnCheckedChangeListener { _, isChecked -> onItemChecked(item, isChecked) }
            binding.modelInfo.setOnClickListener { onModelInfoClick(item) }
        }
    }
}
