/*
 * Lists Document titles as rows and calls the listener lambda with a tapped Document. updateData
 * diffs each new list against the current one so only changed rows are redrawn.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.DocumentOnlyTitleItemBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.extensions.changeText

class DocumentsAdapter(private val listener: (document: Document) -> Unit) : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {
    private var itemsList: List<Document> = ArrayList()

    fun updateData(data: List<Document>) {
        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return itemsList.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows match by title, so a document that keeps its title but changes other fields
                // is rebound in place, while a renamed one is removed and reinserted.
                return itemsList[oldItemPosition].title == data[newItemPosition].title
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Equal hash codes count as unchanged contents; any difference rebinds the row.
                return itemsList[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
            }
        }
        // Computed against the old itemsList, so this runs before the field is replaced below.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val itemBinding = DocumentOnlyTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class DocumentViewHolder(private val binding: DocumentOnlyTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(document: Document) {
            binding.title.changeText(document.title)
            // The lambda captures the document bound now, so recycled rows report their current
            // item.
            binding.root.setOnClickListener { listener(document) }
        }
    }

}
