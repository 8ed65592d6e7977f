/*
 * Lists booking intervals as cards whose text and background colours mark the selected one, and
 * hands a tapped interval to listener. updateData runs a DiffUtil pass against the current list,
 * keyed by id for identity and by equality for contents. It then swaps in a copy of the new list
 * and dispatches the changes, so only the changed cards rebind. This list never scrolls on its
 * own.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemBookingIntervalBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.utils.MaterialResourceUtils

/**
 * Intervals found by the booking search; the selected one is highlighted.
 */
class BookingIntervalsAdapter(
    private val listener: (bookingIntervalInner: BookingIntervalInner) -> Unit
) : RecyclerView.Adapter<BookingIntervalsAdapter.IntervalItemHolder>() {

    private var itemsList: List<BookingIntervalInner> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalItemHolder {
        val itemBinding = ItemBookingIntervalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IntervalItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: IntervalItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateData(data: List<BookingIntervalInner>) {
        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            // Items with the same id count as the same interval even when their selection differs.
            // A selection change therefore becomes a rebind rather than a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].id == data[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]
        }
        // Computed against the old itemsList. Reassigning first would diff the new list against
        // itself and report no change.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // Copied so a later change to the caller's list cannot put the stored data out of step
        // with the positions that were notified.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }

    inner class IntervalItemHolder(private val binding: ItemBookingIntervalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BookingIntervalInner) {
            binding.root.setOnClickListener { listener(item) }

            // Both colours are set on every bind, for both states, because a recycled card may
            // still carry the colours of the other state.
            val textColor = MaterialResourceUtils.getColorFromResource(
                binding.root,
                if (item.isSelected) R.color.color_text_white else R.color.color_text_primary
            )
            val cardColor = MaterialResourceUtils.getColorFromResource(
                binding.root,
                if (item.isSelected) R.color.color_icons else R.color.color_background
            )
            binding.value.setTextColor(textColor)
            binding.root.setCardBackgroundColor(cardColor)
            binding.value.changeText(item.title)
        }
    }
}
