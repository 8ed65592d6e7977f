/*
 * Renders a horizontal row of chips, one per history load type, and reports taps to listener
 * without letting a tap change the check state. updateData copies the list, redraws every chip,
 * and then has the shared LinearLayoutManager scroll to the first entry flagged isSelected. The
 * check mark moves only when updateData brings a list with a different entry selected.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemBoshHistoryLoadTypeBinding
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryLoadType

/**
 * Horizontal selector of the history type. The selected entry is checked and scrolled into view.
 */
class BoShHistoryLoadTypeAdapter(
    private val linearLayoutManager: LinearLayoutManager,
    private val listener: (loadType: BoShHistoryLoadType) -> Unit
) : RecyclerView.Adapter<BoShHistoryLoadTypeAdapter.LoadTypeHolder>() {

    private var itemsList: List<BoShHistoryLoadType> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadTypeHolder =
        LoadTypeHolder(ItemBoshHistoryLoadTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LoadTypeHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int = itemsList.size

    @Suppress("NotifyDataSetChanged")
    fun updateData(data: List<BoShHistoryLoadType>) {
        // Copied so that later changes to the caller's list cannot alter what the rows show
        // between updates.
        itemsList = data.toList()
        notifyDataSetChanged()
        // Only the first selected entry counts. For example, [A, B*, C] scrolls to position 1, and
        // with nothing selected the index is -1 and no scroll happens.
        val selected = itemsList.indexOfFirst { it.isSelected }
        if (selected >= 0) linearLayoutManager.scrollToPosition(selected)
    }

    inner class LoadTypeHolder(private val binding: ItemBoshHistoryLoadTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadType: BoShHistoryLoadType) {
            // The chip title comes from the string resource of the entry's type, not from text
            // carried by the entry.
            binding.loadTypeChip.setText(loadType.type.titleRes)
            binding.loadTypeChip.isChecked = loadType.isSelected
            binding.loadTypeChip.setOnClickListener {
                // The chip toggles itself on a tap; its state follows the view model instead.
                binding.loadTypeChip.isChecked = loadType.isSelected
                listener(loadType)
            }
        }
    }
}
