/*
 * Shows each bookable object as a card with its name, optional number, optional address and an
 * image, and passes the tapped object to listener. updateData runs a DiffUtil pass that matches
 * objects by getId and compares them by equality, then replaces the backing list with a copy
 * before dispatching. Images are loaded through GlideUtils with a broken-image drawable as the
 * fallback.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemBookingObjectBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Free objects found by the booking search, one card each; a tap reports the object.
 */
class BookingObjectsAdapter(
    private val listener: (objectInfo: BookingObjectInnerData) -> Unit
) : RecyclerView.Adapter<BookingObjectsAdapter.ObjectItemHolder>() {

    private var itemsList: List<BookingObjectInnerData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectItemHolder {
        val itemBinding = ItemBookingObjectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ObjectItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ObjectItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateData(data: List<BookingObjectInnerData>) {
        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            // Identity is the object id, so a re-sent object with changed fields is updated in
            // place instead of being removed and added again.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].getId() == data[newItemPosition].getId()

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]
        }
        // The order is diff, then swap, then dispatch: the callback reads the old itemsList, and
        // the adapter must already hold the new list when the notified positions rebind.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    inner class ObjectItemHolder(private val binding: ItemBookingObjectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BookingObjectInnerData) {
            binding.root.setOnClickListener { listener(item) }

            binding.objectName.changeText(item.getName())
            binding.objectNumber.showTextOrGoneView(item.getNumber())
            // getAddressData() may return null, and in that case null is passed on for the
            // address.
            binding.objectAddress.showTextOrGoneView(item.getAddressData()?.getDescription())

            // ic_img_broken is passed as the fallback drawable. DiskCacheStrategy.ALL tells Glide
            // to keep both the original and the transformed image on disk.
            GlideUtils.loadImageWithDefaultDrawable(
                binding.objectImage,
                item.getImgLink(),
                R.drawable.ic_img_broken,
                DiskCacheStrategy.ALL
            )
        }
    }
}
