/*
 * Shows each TariffDetailItem as a label and value row; updateData replaces the list and redraws
 * every row.
 */
package io.dalnorio.rightcar.utils.adapters.tariffs.full_info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemLabelValueBinding

/**
 * The price lines of a tariff.
 */
class TariffDetailsAdapterForCard : RecyclerView.Adapter<TariffDetailsAdapterForCard.DetailHolder>() {

    private var items: List<TariffDetailItem> = emptyList()

    fun updateData(data: List<TariffDetailItem>) {
        // The list is stored as passed, not copied; the rows reflect it only after a notify call.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailHolder(ItemLabelValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DetailHolder, position: Int) {
        val item = items[position]
        // labelRes is a string resource id, so the label follows the device language, while the
        // value is shown exactly as built.
        holder.binding.itemLabel.setText(item.labelRes)
        holder.binding.itemValue.text = item.value
    }

    class DetailHolder(val binding: ItemLabelValueBinding) : RecyclerView.ViewHolder(binding.root)
}
