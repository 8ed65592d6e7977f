/*
 * Lets the paging library diff rental pages by id and contents. It creates each row through
 * RentalFromListViewHolder.create with the listener and binds the loaded item into it.
 */
package io.dalnorio.rightcar.utils.adapters.history.rentals

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData

/**
 * Paged list of finished rentals; a tap passes the rental id to listener.
 */
class RentalsListAdapter(
    private val listener: (Long) -> Unit
) : PagingDataAdapter<RentalItemData, RentalFromListViewHolder>(RENTAL_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalFromListViewHolder =
        RentalFromListViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: RentalFromListViewHolder, position: Int) {
        // A null item is a placeholder not yet loaded, so the row is not bound.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        private val RENTAL_COMPARATOR = object : DiffUtil.ItemCallback<RentalItemData>() {
            // Same id means same rental; its contents are then compared with equals to decide on a
            // redraw.
            override fun areItemsTheSame(oldItem: RentalItemData, newItem: RentalItemData): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RentalItemData, newItem: RentalItemData): Boolean =
                oldItem == newItem
        }
    }
}
