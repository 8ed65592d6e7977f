/*
 * Draws header buttons from title items and reports the tapped item to onItemClick. updateData
 * swaps the list reference and redraws every button.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemMultiRentHeaderBinding
import io.dalnorio.rightcar.domain.models.inner.multi_rent.MultiRentTitleItem

/**
 * Tabs over the rentals card: one per rented object, and a last "add more" tab when another
 * rental can be started.
 */
class MultiRentHeadersAdapter(
    private val onItemClick: (MultiRentTitleItem) -> Unit
) : RecyclerView.Adapter<MultiRentHeadersAdapter.HeaderHolder>() {

    private var items: List<MultiRentTitleItem> = emptyList()

    fun updateData(data: List<MultiRentTitleItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderHolder(ItemMultiRentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val item = items[position]
        with(holder.binding.headerButton) {
            // An add-more item shows a fixed localized label in place of its own title.
            text = if (item.isItAddMoreRent) context.getString(R.string.object_info_rented_add_more) else item.title
            // The checked and selected states both come from the same flag on every bind, so a
            // recycled button never keeps the previous tab's state.
            isChecked = item.isSelected
            isSelected = item.isSelected
            // Only reports the tap. The highlight moves when a new list with a different selected
            // item arrives.
            setOnClickListener { onItemClick(item) }
        }
    }

    class HeaderHolder(val binding: ItemMultiRentHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
