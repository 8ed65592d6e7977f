/*
 * A RecyclerView adapter listing the objects inside a map cluster. updateData diffs the new list
 * against the current one and swaps in a copy. It then dispatches only the needed change
 * notifications. Each row binding holds three object views. bind shows exactly one of them by
 * object type, falling back to the scooter view, and wires a click that forwards the object to the
 * optional listener.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.dalnorio.rightcar.databinding.ItemClusterObjectsListBinding
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.extensions.changeVisibility

class ClusterItemsAdapter : RecyclerView.Adapter<ClusterItemsAdapter.ClusterItemHolder>() {

    /**
     * Replaced only in updateData, always with a fresh copy, so later changes to the caller's list
     * do not reach the adapter.
     */
    private var itemsList: List<ObjectsFreeCoords> = emptyList()
    /**
     * Nullable and read at click time, so taps before setSelectObjectListener is called are
     * ignored.
     */
    private var mSelectObjectListener: SelectObjectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClusterItemHolder {
        val binding = ItemClusterObjectsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClusterItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: ClusterItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    fun updateData(data: List<ObjectsFreeCoords>) {
        val diffUtil = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            // Identity is the objectId, so an object whose fields changed keeps its row and is
            // rebound rather than removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].objectId == data[newItemPosition].objectId

            // Content is judged by hashCode alone; when the old and new hashes match, the row is
            // not rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
        }

        // The diff is computed while itemsList still holds the old list, since the callback reads
        // it. Assigning the new list before dispatching ensures rebinds triggered by
        // dispatchUpdatesTo read the new data.
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        itemsList = ArrayList(data)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setSelectObjectListener(selectObjectListener: SelectObjectListener) {
        mSelectObjectListener = selectObjectListener
    }

    inner class ClusterItemHolder(private val binding: ItemClusterObjectsListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(objectInfo: ObjectsFreeCoords) {
            // The first matching flag wins, so an object flagged both bicycle and scooter shows
            // the bicycle view; objects matching none use the scooter view.
            when {
                objectInfo.isObjectBicycle -> {
                    showBicycleInfo(objectInfo)
                }
                objectInfo.isObjectScooter -> {
                    showScooterInfo(objectInfo)
                }
                objectInfo.isObjectCar -> {
                    showCarInfo(objectInfo)
                }
                else -> {
                    showScooterInfo(objectInfo)
                }
            }

            // The click listener is set again on every bind, so a recycled row reports the object
            // it currently shows, not one bound earlier.
            itemView.setOnClickListener {
                mSelectObjectListener?.apply {
                    onSelectObjectFromList(objectInfo)
                }
            }
        }

        /**
         * Each show method hides the other two views first, so a recycled row that held a
         * different type never shows two views at once.
         */
        private fun showBicycleInfo(objectInfo: ObjectsFreeCoords) {
            binding.apply {
                objectInfoScooterView.changeVisibility(false)
                objectInfoCarView.changeVisibility(false)

                objectInfoBicycleView.apply {
                    changeVisibility(true)
                    setObjectCoordsInfo(objectInfo)
                }
            }
        }

        private fun showScooterInfo(objectInfo: ObjectsFreeCoords) {
            binding.apply {
                objectInfoBicycleView.changeVisibility(false)
                objectInfoCarView.changeVisibility(false)

                objectInfoScooterView.apply {
                    changeVisibility(true)
                    setObjectCoordsInfo(objectInfo)
                }
            }
        }

        private fun showCarInfo(objectInfo: ObjectsFreeCoords) {
            binding.apply {
                objectInfoScooterView.changeVisibility(false)
                objectInfoBicycleView.changeVisibility(false)

                objectInfoCarView.apply {
                    changeVisibility(true)
                    setObjectCoordsInfo(objectInfo)
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the list to receive the object of a tapped row.
     */
    interface SelectObjectListener {
        fun onSelectObjectFromList(objectsFreeCoords: ObjectsFreeCoords)
    }
}
