/*
 * Shows the user's bookings in a paged list with pull-to-refresh, an empty-list text and a
 * load-state footer whose retry reloads the failed page. Pages come from BookingsListViewModel's
 * bookings flow and are submitted to the adapter through launchWhenAtLeastLifecycleStateStarted.
 * The adapter's load states drive the spinner, the empty text and the footer. The host activity
 * must implement OnFragmentInteractionListener, which opens a tapped booking and logs out when a
 * refresh fails with an invalid token. refreshList lets the host reload the list once the view has
 * been set up.
 */
package io.dalnorio.rightcar.presentation.fragments.history.bookings.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.FragmentHistoryListBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.adapters.history.common.HistoryListAdapter
import io.dalnorio.rightcar.utils.adapters.history.rentals.RentalsListLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * The user's bookings, page by page and grouped by month; a tap opens the booking.
 */
class BookingsListFragment : BaseFragment() {

    companion object {
        fun newInstance() = BookingsListFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelFactory: BookingsListViewModelFactory
    private lateinit var viewModel: BookingsListViewModel

    private lateinit var binding: FragmentHistoryListBinding
    private lateinit var historyAdapter: HistoryListAdapter
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails when the host lacks the listener, so listener can only be null after
        // onDetach.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only booking rows react to a tap. Other rows, such as month separators, do nothing.
        historyAdapter = HistoryListAdapter { item ->
            if (item is BookingItemData) listener?.openBookingViewScreen(item.getId())
        }
        val footer = RentalsListLoadStateAdapter { historyAdapter.retry() }
        // withLoadStateFooter gives the footer only append states. Its retry asks historyAdapter
        // to load the failed page again.
        binding.historyRV.adapter = historyAdapter.withLoadStateFooter(footer)
        binding.swipeRefresh.setOnRefreshListener { historyAdapter.refresh() }

        historyAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            // The spinner follows only the full refresh, so loading later pages does not show it.
            binding.swipeRefresh.isRefreshing = refresh is LoadState.Loading
            // The empty text appears only after a refresh has finished with zero rows. It stays
            // hidden while loading and after an error. Separators are inserted only before a
            // booking, so a list with no bookings really has itemCount 0.
            binding.emptyText.changeVisibility(
                refresh is LoadState.NotLoading && historyAdapter.itemCount == 0
            )
            // A refused first page shows in the footer with its retry; a refused session logs out.
            if (refresh is LoadState.Error) {
                // The error is wrapped in a NetworkResult only to read isTokenInvalidate. Setting
                // the footer's state by hand is what makes it show a refresh error, because the
                // footer otherwise tracks appends only.
                if (NetworkResult<Any>(refresh.error).isTokenInvalidate) listener?.logout() else footer.loadState = refresh
            }
        }

        // The model is scoped to this fragment, so it and its cached pages survive view recreation
        // and configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[BookingsListViewModel::class.java]
        launchWhenAtLeastLifecycleStateStarted {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.bookings.collectLatest { historyAdapter.submitData(it) }
        }
    }

    fun refreshList() {
        // historyAdapter is set only in onViewCreated. The check makes earlier calls do nothing
        // instead of throwing for an uninitialized lateinit.
        if (this::historyAdapter.isInitialized) historyAdapter.refresh()
    }

    interface OnFragmentInteractionListener {
        fun openBookingViewScreen(bookingId: String)
        fun logout()
    }
}
