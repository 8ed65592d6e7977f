/*
 * Shows a paged, mixed history list of history entries, plain bookings, payment-required bookings
 * and separators. getItemViewType maps each UiModel subtype to its companion viewType.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back and
 * binds the wrapped data, so these three mappings must stay in step. The comparator tells paging
 * which rows are the same item and which need a rebind.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class HistoryListAdapter(
    private val listener: ((Any) -> Unit)? = null,
) :
    PagingDataAdapter<UiModel, RecyclerView.ViewHolder>(UIMODEL_COMPARATOR) {
    /**
     * Any type not matched here, including the separator's 0, gets a SeparatorViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            UiModel.HistoryItem.viewType -> HistoryItemListViewHolder.create(parent, listener)
            UiModel.BookingItem.viewType -> BookingItemViewHolder.create(parent, listener)
            UiModel.BookingWithPaymentRequiredItem.viewType -> BookingWithPaymentRequiredItemViewHolder.create(parent, listener)
            else -> SeparatorViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UiModel.SeparatorItem -> UiModel.SeparatorItem.viewType
            is UiModel.HistoryItem -> UiModel.HistoryItem.viewType
            is UiModel.BookingItem -> UiModel.BookingItem.viewType
            is UiModel.BookingWithPaymentRequiredItem -> UiModel.BookingWithPaymentRequiredItem.viewType
            // getItem returns null for a position that has not been loaded, and that case throws
            // instead of choosing a view type.
            null -> throw UnsupportedOperationException("Unknown view")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast trusts that getItemViewType picked the matching holder. A mismatch throws
        // ClassCastException.
        when (val uiModel = getItem(position)) {
            is UiModel.HistoryItem -> {
                (holder as HistoryItemListViewHolder).bind(uiModel.info)
            }
            is UiModel.SeparatorItem -> {
                (holder as SeparatorViewHolder).bind(uiModel.description)
            }
            is UiModel.BookingItem -> {
                (holder as BookingItemViewHolder).bind(uiModel.bookingItem)
            }
            is UiModel.BookingWithPaymentRequiredItem -> {
                (holder as BookingWithPaymentRequiredItemViewHolder).bind(uiModel.bookingItem)
            }
            // A null item leaves the holder showing whatever it last displayed.
            null -> {

            }
        }
    }

    companion object {
        private val UIMODEL_COMPARATOR = object : DiffUtil.ItemCallback<UiModel>() {
            override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                // Two items match only when they are the same subtype and share a key. A
                // BookingItem and a BookingWithPaymentRequiredItem with equal ids count as
                // different rows, so a booking that moves between the two kinds is removed and
                // inserted.
                return (
                        oldItem is UiModel.HistoryItem && newItem is UiModel.HistoryItem &&
                                oldItem.info.id == newItem.info.id
                        ) ||
                        (
                                oldItem is UiModel.BookingItem && newItem is UiModel.BookingItem &&
                                        oldItem.bookingItem.getId() == newItem.bookingItem.getId()
                                ) ||
                        (
                                oldItem is UiModel.BookingWithPaymentRequiredItem && newItem is UiModel.BookingWithPaymentRequiredItem &&
                                        oldItem.bookingItem.getId() == newItem.bookingItem.getId()
                                ) ||
                        (
                                oldItem is UiModel.SeparatorItem && newItem is UiModel.SeparatorItem &&
                                        oldItem.description == newItem.description
                                )
            }

            // Uses data-class equality, which compares the wrapped object through its own equals.
            override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean =
                oldItem == newItem
        }
    }
}
