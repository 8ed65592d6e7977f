/*
 * Shows language titles in rows, with a check on the one flagged isSelected, and reports a tapped
 * language to listener. Tapping does not move the check: it moves only when updateData brings a
 * new list. That update diffs by language code and by equality, copies the list, and dispatches
 * the result.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemLanguageBinding
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.presentation.activities.localization.LanguageItemData

/**
 * Lists the offered languages with the chosen one marked, and passes the tapped one to listener.
 */
class LanguagesAdapter(
    private val listener: (languageItem: LanguageItemData) -> Unit
) : RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder>() {

    private var itemsList: List<LanguageItemData> = ArrayList()

    fun updateData(data: List<LanguageItemData>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = itemsList.size

            override fun getNewListSize() = data.size

            // Languages are matched by code. Moving the choice from language A to language B
            // leaves both as the same items but with changed contents, so only those two rows
            // rebind.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                itemsList[oldItemPosition].code == data[newItemPosition].code

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                itemsList[oldItemPosition] == data[newItemPosition]
        })
        // Assigned after the diff and before the dispatch, so the old list feeds the diff and the
        // new list feeds the rebinding.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount() = itemsList.size

    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(languageItem: LanguageItemData) {
            binding.languageTitle.changeText(languageItem.title)
            // Set on every bind so a recycled row drops a stale check.
            binding.languageSelected.isChecked = languageItem.isSelected
            // Only reports the tap; the row's check comes from the next list.
            binding.root.setOnClickListener { listener(languageItem) }
        }
    }
}
