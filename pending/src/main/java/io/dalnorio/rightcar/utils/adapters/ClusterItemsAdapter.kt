/*
 * Lists ObjectsFreeCoords entries as cards and reports a tapped entry to an optional
 * SelectObjectListener. updateData diffs each new list against the current one so only changed
 * rows are redrawn, and bind converts each entry to ObjectCardViewData for the row's view. Taps
 * read mSelectObjectListener when they happen, so a listener set after binding still receives
 * them.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemClusterObjectsListBinding
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords

class ClusterItemsAdapter : RecyclerView.Adapter<ClusterItemsAdapter.ClusterItemHolder>() {
    /**
     * Null until setSelectObjectListener is called; taps before then do nothing because of the
     * safe call in bind.
     */
    private var mSelectObjectListener: SelectObjectListener? = null
    private var itemsList: List<ObjectsFreeCoords> = ArrayList()

    fun setSelectObjectListener(selectObjectListener: SelectObjectListener) {
        mSelectObjectListener = selectObjectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClusterItemHolder {
        val itemBinding = ItemClusterObjectsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClusterItemHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: ClusterItemHolder, position: Int) {
        val objectInfo: ObjectsFreeCoords = itemsList[position]
        holder.bind(objectInfo)
    }

    fun updateData(data: List<ObjectsFreeCoords>) {
        val diffUtilCallback: DiffUtil.Callback = object :
            DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return itemsList.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Rows match by objectId, so an entry whose other fields change keeps its row and
                // is only rebound.
                return itemsList[oldItemPosition].objectId == data[newItemPosition].objectId
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return itemsList[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
            }
        }
        // The diff compares against the old itemsList, so it must be computed before the field is
        // replaced.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // Stored as a copy, so later edits to the caller's list cannot drift from the dispatched
        // updates; it is set before dispatch because the rebinds that dispatch triggers read
        // itemsList.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    inner class ClusterItemHolder(private val binding: ItemClusterObjectsListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(objectInfo: ObjectsFreeCoords) {
            val objectCardViewData: ObjectCardViewData = ObjectCardViewData.getObjectCardViewData(objectInfo)
            binding.objectInfoSharingView.setObjectInfo(objectCardViewData)

            // Reset on every bind because holders are reused for other entries.
            itemView.setOnClickListener {
                mSelectObjectListener?.onSelectObjectFromList(objectInfo)
            }
        }
    }

    interface SelectObjectListener {
        fun onSelectObjectFromList(objectsFreeCoords: ObjectsFreeCoords)
    }
}
