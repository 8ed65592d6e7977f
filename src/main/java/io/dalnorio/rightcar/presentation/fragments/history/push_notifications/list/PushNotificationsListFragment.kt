/*
 * Shows the user's push notifications in a paged list with pull-to-refresh, an empty-list text and
 * a load-state footer whose retry reloads the failed page. Pages come from
 * PushNotificationsListViewModel and are submitted to the adapter through
 * launchWhenAtLeastLifecycleStateStarted. No host interface is needed: rows have no tap action,
 * and every refresh error goes to the footer.
 */
package io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import io.dalnorio.rightcar.databinding.FragmentHistoryListBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.adapters.history.push_notifications.PushNotificationsListAdapter
import io.dalnorio.rightcar.utils.adapters.history.push_notifications.PushNotificationsListLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * The push notifications sent to the user, page by page.
 */
class PushNotificationsListFragment : BaseFragment() {

    companion object {
        fun newInstance() = PushNotificationsListFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelFactory: PushNotificationsListViewModelFactory
    private lateinit var viewModel: PushNotificationsListViewModel

    private lateinit var binding: FragmentHistoryListBinding
    private lateinit var pushNotificationsAdapter: PushNotificationsListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNotificationsAdapter = PushNotificationsListAdapter()
        val footer = PushNotificationsListLoadStateAdapter { pushNotificationsAdapter.retry() }
        // withLoadStateFooter feeds the footer only append states, which is why refresh errors are
        // set on it by hand below.
        binding.historyRV.adapter = pushNotificationsAdapter.withLoadStateFooter(footer)
        binding.swipeRefresh.setOnRefreshListener { pushNotificationsAdapter.refresh() }

        pushNotificationsAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            // The spinner follows only the full refresh. The empty text appears only after a
            // finished refresh with zero rows.
            binding.swipeRefresh.isRefreshing = refresh is LoadState.Loading
            binding.emptyText.changeVisibility(
                refresh is LoadState.NotLoading && pushNotificationsAdapter.itemCount == 0
            )
            // A refused first page shows in the footer too, with its retry.
            if (refresh is LoadState.Error) footer.loadState = refresh
        }

        // The model is scoped to this fragment, so its cached pages outlive view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[PushNotificationsListViewModel::class.java]
        launchWhenAtLeastLifecycleStateStarted {
            // collectLatest cancels a pending submitData when newer data arrives.
            viewModel.pushNotifications.collectLatest { pushNotificationsAdapter.submitData(it) }
        }
    }
}
