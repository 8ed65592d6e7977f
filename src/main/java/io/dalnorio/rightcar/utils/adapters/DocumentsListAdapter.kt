package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.DocumentOnlyTitleItemBinding
import io.dalnorio.rightcar.domain.models.documents.File

class DocumentsListAdapter(
    private val onClickListener: OnClickListener
) :
    ListAdapter<File, DocumentsListAdapter.DocumentsViewHolder>(
        DiffCallback
    ) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsViewHolder {
        return DocumentsViewHolder(
            DocumentOnlyTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * Метод onBindViewHolder назначает обработчик нажатия на элемент, устанавливает файл
     * в binding для макета, а затем сразу же привязывает эти данные.
     */
    override fun onBindViewHolder(holder: DocumentsViewHolder, position: Int) {
        val item =  getItem(position)
        // The position passed on is the one captured when this row was last bound.
        holder.itemView.setOnClickListener {
            onClickListener.onClick(item, position)
        }
        holder.bind(item)
    }

    /**
     * Вложенный класс holder
     * Позволяет отображать данные с помощью привязки данных и обновлять их значения в холдере
     */
    class DocumentsViewHolder(private var binding : DocumentOnlyTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {
            // The layout is a plain one (no data-binding variable): the title is set directly.
            binding.title.text = file.titleValue
        }
    }

    /**
     * Колбэк позволяет вывести в представление только то, что изменилось
     * как только лист обновится.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<File>() {
        /**
         * Only the same instance counts as the same item. A rebuilt list with equal data is diffed
         * as removals plus inserts, and filenameValue is compared only for identical instances.
         */
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean {
            return oldItem.filenameValue == newItem.filenameValue
        }
    }

    class OnClickListener(val clickListener: (file:File, position:Int) -> Unit) {
        fun onClick(file:File, position: Int) = clickListener(file, position)
    }
}
