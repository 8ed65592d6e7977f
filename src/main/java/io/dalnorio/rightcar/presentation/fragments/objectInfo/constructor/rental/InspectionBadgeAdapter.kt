/*
 * Binds a list of inspection remarks to check boxes, one row per remark. updateData swaps in a
 * whole new list and redraws every row. Each bind reads the row's title and checked state from the
 * current list and wires a tap back to the callback given at construction.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.dalnorio.rightcar.databinding.ItemInspectionBadgeBinding
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo

/**
 * The inspection remarks of the rate step as check boxes. A tap reports the remark; the checked
 * state shown always comes from the list last given to updateData.
 */
class InspectionBadgeAdapter(
    private val onBadgeClick: (SwitchInspectionInfo) -> Unit,
) : RecyclerView.Adapter<InspectionBadgeAdapter.BadgeViewHolder>() {

    /**
     * Empty until the first updateData, so the list shows no rows before then.
     */
    private var items: List<SwitchInspectionInfo> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newItems: List<SwitchInspectionInfo>) {
        items = newItems
        // Redraws every row rather than computing a diff between the old and new lists; the lint
        // warning about this is suppressed above.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder =
        BadgeViewHolder(ItemInspectionBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding.inspectionBadgeCheckBox) {
            text = item.title
            isChecked = item.isActive
            // The listener is set anew on each bind, so a recycled view reports the remark now
            // bound to it, not the one it showed before.
            setOnClickListener { onBadgeClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    class BadgeViewHolder(val binding: ItemInspectionBadgeBinding) : RecyclerView.ViewHolder(binding.root)
}
