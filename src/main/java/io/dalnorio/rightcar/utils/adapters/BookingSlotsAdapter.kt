/*
 * Shows booking slots as selectable cards in a list whose LinearLayoutManager is passed in, and
 * forwards a tapped slot to the listener lambda. updateData diffs the new list against the current
 * one and swaps it in. When the list as a whole changed, it also scrolls to the first selected
 * slot. bind colors each card by isSelected and sets its label, so the selection shown comes only
 * from the data handed in.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemBookingSlotBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.utils.MaterialResourceUtils

class BookingSlotsAdapter(
    private val layoutManager: LinearLayoutManager,
    private val listener: (bookingSlotInner: BookingSlotInner) -> Unit
) : RecyclerView.Adapter<BookingSlotsAdapter.BookingSlotItemHolder>() {

    private var itemsList: List<BookingSlotInner> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingSlotItemHolder {
        val itemBinding = ItemBookingSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookingSlotItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BookingSlotItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateData(data: List<BookingSlotInner>) {
        // List hash codes combine their elements' hash codes, so passing an equal list again
        // leaves isHashChanged false and skips the scroll below.
        val oldHash = itemsList.hashCode()
        val newHash = data.hashCode()
        val isHashChanged = oldHash != newHash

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
                // Slots match by getId(), so a slot whose label or selection changes keeps its row
                // and is only rebound.
                return itemsList[oldItemPosition].getId() == data[newItemPosition].getId()
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return itemsList[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
            }
        }
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // Copied, and set before dispatch, because the rebinds that dispatch triggers read
        // itemsList at the new positions.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
        if (isHashChanged) {
            // Example: selected flags false, true, true give position 1, the first selected slot;
            // with none selected, indexOfFirst returns -1 and nothing scrolls.
            val position = itemsList.indexOfFirst { it.isSelected() }
            if(position != -1)
                layoutManager.scrollToPosition(position)
        }
    }

    inner class BookingSlotItemHolder(private val binding: ItemBookingSlotBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bookingSlotInner: BookingSlotInner) {
            // The lambda captures this bind's slot, so a reused holder reports the slot it now
            // shows.
            binding.root.setOnClickListener { listener(bookingSlotInner) }

            // Both branches set the text and card colors, because a reused holder keeps the colors
            // of the slot it showed before.
            if (bookingSlotInner.isSelected()) {
                val primaryColor =
                    MaterialResourceUtils.getColorFromResource(binding.root, R.color.color_text_white)
                val primaryCardColor =
                    MaterialResourceUtils.getColorFromResource(binding.root, R.color.color_icons)
                binding.value.setTextColor(primaryColor)
                binding.root.setCardBackgroundColor(primaryCardColor)
            } else {
                val primaryColor =
                    MaterialResourceUtils.getColorFromResource(binding.root, R.color.color_text_primary)
                val primaryCardColor =
                    MaterialResourceUtils.getColorFromResource(binding.root, R.color.color_background)
                binding.value.setTextColor(primaryColor)
                binding.root.setCardBackgroundColor(primaryCardColor)
            }
            binding.value.changeText(bookingSlotInner.getLabel())
        }
    }
}
