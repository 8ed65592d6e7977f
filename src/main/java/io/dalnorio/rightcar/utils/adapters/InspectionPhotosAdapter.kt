/*
 * Builds on ListAdapter, so submitList computes the diff off the main thread with the companion
 * DiffCallback, matching photos by id and comparing them by equality. Each row is a data-bound
 * layout, and onBindViewHolder attaches a click that hands the item to the wrapped lambda.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.InspectionImageItemBinding
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo

/**
 * The photos of an inspection form, the "add photo" item among them; a tap hands the item on.
 */
class InspectionPhotosAdapter(
    private val onClickListener: OnClickListener
) : ListAdapter<PhotoInspectionInfo, InspectionPhotosAdapter.PhotoInspectionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoInspectionViewHolder {
        return PhotoInspectionViewHolder(
            InspectionImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PhotoInspectionViewHolder, position: Int) {
        val item = getItem(position)
        // Set again on each bind so a recycled row reports the photo it now shows.
        holder.itemView.setOnClickListener {
            onClickListener.onClick(item)
        }
        holder.bind(item)
    }

    class PhotoInspectionViewHolder(private var binding: InspectionImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(photoInspectionInfo: PhotoInspectionInfo) {
            binding.photoInfo = photoInspectionInfo
            // Applies the binding right away instead of on the next frame, so a recycled row does
            // not briefly show the previous photo.
            binding.executePendingBindings()
        }
    }

    /**
     * Stateless and shared, and passed to the ListAdapter constructor as its item callback.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<PhotoInspectionInfo>() {
        override fun areItemsTheSame(oldItem: PhotoInspectionInfo, newItem: PhotoInspectionInfo): Boolean {
            // Photos with equal ids count as the same entry, so a changed photo rebinds in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PhotoInspectionInfo, newItem: PhotoInspectionInfo): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Wraps the lambda in an object, and onClick simply forwards the photo to it.
     */
    class OnClickListener(val clickListener: (photoInspectionInfo: PhotoInspectionInfo) -> Unit) {
        fun onClick(photoInspectionInfo: PhotoInspectionInfo) = clickListener(photoInspectionInfo)
    }
}
