/*
 * Lists Document titles as rows and passes a tapped Document to the listener lambda given at
 * construction. updateData diffs each new list against the current one so only changed rows are
 * redrawn, then stores a copy of it.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemDocumentWithChevronBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.extensions.changeText

class ContactsDocumentsAdapter(private val listener: (document: Document) -> Unit) : RecyclerView.Adapter<ContactsDocumentsAdapter.ContactsItemHolder>() {
    private var itemsList: List<Document> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsItemHolder {
        val binding = ItemDocumentWithChevronBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactsItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactsItemHolder, position: Int) {
        val document = itemsList[position]
        holder.bind(document, listener)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateData(data: List<Document>) {
        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return itemsList.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity and contents both use equals, so an entry that differs in any compared
                // field is treated as removed and a new one inserted rather than rebound. An empty
                // list on either side yields only inserts or only removes.
                return itemsList[oldItemPosition] == data[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return itemsList[oldItemPosition] == data[newItemPosition]
            }
        }
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // Replaced before dispatch, since the rebinds that dispatch triggers read itemsList at the
        // new positions.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    inner class ContactsItemHolder(private val binding: ItemDocumentWithChevronBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(document: Document, listener: (document: Document) -> Unit) {
            binding.title.changeText(document.title)
            // Set on every bind so a reused row reports the document it now shows.
            binding.root.setOnClickListener { listener(document) }
        }
    }
}
