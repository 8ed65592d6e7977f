package io.dalnorio.rightcar.utils.adapters.history.push_notifications

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of the push notifications list: progress while a page loads, the error with a retry
 * button when it fails.
 */
class PushNotificationsListLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<PushNotificationsListLoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PushNotificationsListLoadStateViewHolder =
        PushNotificationsListLoadStateViewHolder.create(parent, retry)

    override fun onBindViewHolder(holder: PushNotificationsListLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }
}
