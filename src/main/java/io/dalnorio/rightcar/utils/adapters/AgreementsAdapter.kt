/*
 * Shows a list of plain strings, one text row each. updateData swaps the backing list and redraws
 * every row, and onBindViewHolder writes each string straight into the holder's exposed binding.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemSimpleTextBinding

/**
 * The points the user agrees to before reserving a vehicle.
 */
class AgreementsAdapter : RecyclerView.Adapter<AgreementsAdapter.AgreementHolder>() {

    private var items: List<String> = emptyList()

    fun updateData(data: List<String>) {
        // The caller's list is kept by reference, not copied, so changing it later without calling
        // updateData again leaves the rows out of step with the count.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AgreementHolder(ItemSimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AgreementHolder, position: Int) {
        holder.binding.itemText.text = items[position]
    }

    class AgreementHolder(val binding: ItemSimpleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
