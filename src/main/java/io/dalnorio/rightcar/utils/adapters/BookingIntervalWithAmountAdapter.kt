/*
 * Shows booking intervals as cards with a title and an optional price, coloured by each item's
 * isSelected flag, and hands a tapped interval to listener. Selection is not tracked here: it
 * arrives on the items with each updateData call, which diffs, stores a copy, dispatches, and only
 * then decides whether to scroll.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemBookingIntervalWithAmountBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.MaterialResourceUtils

/**
 * Intervals with their price on the booking create screen. Works like BookingSlotsAdapter: the
 * list is diffed by id and, when it really changed, scrolled to the selected interval.
 */
class BookingIntervalWithAmountAdapter(
    private val layoutManager: LinearLayoutManager,
    private val listener: (intervalWithAmountInner: BookingIntervalWithAmountInner) -> Unit
) : RecyclerView.Adapter<BookingIntervalWithAmountAdapter.IntervalItemHolder>() {

    private var itemsList: List<BookingIntervalWithAmountInner> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalItemHolder {
        val itemBinding = ItemBookingIntervalWithAmountBinding.inflate(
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

    fun updateData(data: List<BookingIntervalWithAmountInner>) {
        // Taken before itemsList is replaced. List.hashCode combines the items' hash codes in
        // order, so re-sending the same items keeps the value and skips the scroll. A collision
        // between different lists would skip it too.
        val isHashChanged = itemsList.hashCode() != data.hashCode()

        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            // The same id means the same interval, so DiffUtil can update or move that row instead
            // of removing it and inserting a new one.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].id == data[newItemPosition].id

            // Equal ids but unequal items, for example when only isSelected flipped, make DiffUtil
            // rebind just that row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]
        }
        // The callback reads itemsList as the old list, so the diff must be computed before
        // itemsList is reassigned.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // A copy, so the adapter's list is not affected if the caller later changes its own list.
        itemsList = ArrayList(data)
        // Dispatched after the swap, so the rows that rebind read the new items.
        result.dispatchUpdatesTo(this)
        if (isHashChanged) {
            val position = itemsList.indexOfFirst { it.isSelected }
            // -1 means no interval is selected, so there is nothing to scroll to.
            if (position != -1)
                layoutManager.scrollToPosition(position)
        }
    }

    inner class IntervalItemHolder(private val binding: ItemBookingIntervalWithAmountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BookingIntervalWithAmountInner) {
            // Replaced on each bind so a recycled card reports the interval it now shows.
            binding.root.setOnClickListener { listener(item) }

            // Both branches set the colors, because holders are recycled.
            val textColor = MaterialResourceUtils.getColorFromResource(
                binding.root,
                if (item.isSelected) R.color.color_text_white else R.color.color_text_primary
            )
            val cardColor = MaterialResourceUtils.getColorFromResource(
                binding.root,
                if (item.isSelected) R.color.color_icons else R.color.color_background
            )
            binding.title.setTextColor(textColor)
            binding.amount.setTextColor(textColor)
            binding.root.setCardBackgroundColor(cardColor)

            binding.title.changeText(item.title)
            // A null amountInfo gives an empty string, which hides the price view. An interval
            // without amountInfo therefore shows only its title.
            val amount = item.amountInfo?.getAmountValueWithCurrency().orEmpty()
            binding.amount.changeVisibility(amount.isNotBlank())
            binding.amount.changeText(amount)
        }
    }
}
