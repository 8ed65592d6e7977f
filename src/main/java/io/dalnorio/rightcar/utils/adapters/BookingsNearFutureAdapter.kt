/*
 * Feeds the user's upcoming bookings into a shared booking-card view holder and forwards taps to
 * listener. The holder's factory calls back with a more general item type, so the adapter narrows
 * it back before calling listener. updateData diffs the old and new lists by getId and by
 * equality, stores a copy, and dispatches the changes.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.utils.adapters.history.common.BookingWithPaymentRequiredTwoItemViewHolder

/**
 * The user's near-future bookings on the booking main screen. Rows use the history booking card
 * with a status; a tap reports the booking.
 */
class BookingsNearFutureAdapter(
    private val listener: (bookingItem: BookingItemData) -> Unit
) : RecyclerView.Adapter<BookingWithPaymentRequiredTwoItemViewHolder>() {

    private var itemsList: List<BookingItemData> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookingWithPaymentRequiredTwoItemViewHolder {
        // as? yields null for anything that is not BookingItemData, so a tap on such an item never
        // reaches listener.
        return BookingWithPaymentRequiredTwoItemViewHolder.create(parent) { item ->
            (item as? BookingItemData)?.let { listener(it) }
        }
    }

    override fun onBindViewHolder(holder: BookingWithPaymentRequiredTwoItemViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateData(data: List<BookingItemData>) {
        val diffUtilCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].getId() == data[newItemPosition].getId()

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]
        }
        // Must run before itemsList changes, because getOldListSize and areItemsTheSame read it.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // A copy, so the caller's list can change later without affecting the rows.
        itemsList = ArrayList(data)
        result.dispatchUpdatesTo(this)
    }
}
