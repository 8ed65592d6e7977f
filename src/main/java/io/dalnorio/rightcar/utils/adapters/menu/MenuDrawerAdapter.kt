/*
 * Keeps its own copy of the drawer items. updateData replaces them and redraws every row, and each
 * bind sets the title from its string resource and runs the item's onClick on tap.
 */
package io.dalnorio.rightcar.utils.adapters.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemMenuDrawerBinding
import io.dalnorio.rightcar.extensions.DrawerMenuItem

/**
 * The items of the side drawer menu of the main screens (built by initDrawerMenu). A tap runs the
 * item's action.
 */
class MenuDrawerAdapter : RecyclerView.Adapter<MenuDrawerAdapter.ViewHolder>() {

    /**
     * Empty until updateData, so the drawer shows no rows.
     */
    private val items = mutableListOf<DrawerMenuItem>()

    fun updateData(list: List<DrawerMenuItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemMenuDrawerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class ViewHolder(private val binding: ItemMenuDrawerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DrawerMenuItem) {
            binding.menuItemTitle.setText(item.titleRes)
            // Set on every bind, so a reused row runs the action of the item it now shows.
            binding.root.setOnClickListener { item.onClick() }
        }
    }
}
