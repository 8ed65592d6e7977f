/*
 * Receives pages from the paging library, which diffs them with COMPARATOR and calls bind for each
 * loaded item to put its title and content into the row.
 */
package io.dalnorio.rightcar.utils.adapters.history.push_notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemPushNotificationBinding
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationItemData
import io.dalnorio.rightcar.extensions.changeText

/**
 * Paged list of the push notifications sent to the user: title and text of each.
 */
class PushNotificationsListAdapter :
    PagingDataAdapter<PushNotificationItemData, PushNotificationsListAdapter.PushNotificationViewHolder>(COMPARATOR) {

    /**
     * Each holder is created without a click listener; rows have no tap handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushNotificationViewHolder =
        PushNotificationViewHolder(
            ItemPushNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PushNotificationViewHolder, position: Int) {
        // getItem returns null for a placeholder not yet loaded; the row is then left as it was
        // last bound.
        getItem(position)?.let { holder.bind(it) }
    }

    class PushNotificationViewHolder(
        private val binding: ItemPushNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PushNotificationItemData) {
            binding.title.changeText(item.title)
            binding.content.changeText(item.content)
        }
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<PushNotificationItemData>() {
            // Two entries count as the same notification when their ids match, even if the text
            // changed.
            override fun areItemsTheSame(oldItem: PushNotificationItemData, newItem: PushNotificationItemData): Boolean =
                oldItem.id == newItem.id

            // Items that compare equal are not redrawn; any difference in equals redraws that row.
            override fun areContentsTheSame(oldItem: PushNotificationItemData, newItem: PushNotificationItemData): Boolean =
                oldItem == newItem
        }
    }
}
