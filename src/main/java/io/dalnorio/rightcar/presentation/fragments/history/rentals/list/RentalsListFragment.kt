/*
 * Shows the user's finished rentals in a paged list with pull-to-refresh, an empty-list text and a
 * load-state footer whose retry reloads the failed page. Pages come from RentalsListViewModel and
 * are submitted to the adapter through launchWhenAtLeastLifecycleStateStarted. The adapter's load
 * states drive the spinner, the empty text and the footer. The host activity must implement
 * OnFragmentInteractionListener, which opens a tapped rental by id and logs out when a refresh
 * fails with an invalid token. refreshList lets the host reload the list once the view exists.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.databinding.FragmentHistoryListBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.adapters.history.rentals.RentalsListAdapter
import io.dalnorio.rightcar.utils.adapters.history.rentals.RentalsListLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * Finished sharing rentals, page by page; a tap opens the rental's detail.
 */
class RentalsListFragment : BaseFragment() {

    companion object {
        fun newInstance() = RentalsListFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelFactory: RentalsListViewModelFactory
    private lateinit var viewModel: RentalsListViewModel

    private lateinit var binding: FragmentHistoryListBinding
    private lateinit var rentalsAdapter: RentalsListAdapter
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails when the host lacks the listener, so listener is null only after onDetach.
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
        // The adapter passes the rental id straight to the host.
        rentalsAdapter = RentalsListAdapter { rentalId -> listener?.openRentalDetailFragment(rentalId) }
        val footer = RentalsListLoadStateAdapter { rentalsAdapter.retry() }
        // withLoadStateFooter gives the footer only append states. Its retry reloads the failed
        // page through rentalsAdapter.
        binding.historyRV.adapter = rentalsAdapter.withLoadStateFooter(footer)
        binding.swipeRefresh.setOnRefreshListener { rentalsAdapter.refresh() }

        rentalsAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            // The spinner follows only the full refresh, not the loading of later pages.
            binding.swipeRefresh.isRefreshing = refresh is LoadState.Loading
            // The empty text shows only after a finished refresh with zero rows. It stays hidden
            // while loading and after an error.
            binding.emptyText.changeVisibility(
                refresh is LoadState.NotLoading && rentalsAdapter.itemCount == 0
            )
            // A refused first page shows in the footer with its retry; a refused session logs out.
            if (refresh is LoadState.Error) {
                // The error is wrapped only to read isTokenInvalidate. Otherwise the footer is
                // given the refresh error by hand, because it tracks appends only.
                if (NetworkResult<Any>(refresh.error).isTokenInvalidate) listener?.logout() else footer.loadState = refresh
            }
        }

        // The model is scoped to this fragment, so it and its cached pages survive view
        // recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[RentalsListViewModel::class.java]
        launchWhenAtLeastLifecycleStateStarted {
            // collectLatest cancels a pending submitData when newer data arrives.
            viewModel.rentals.collectLatest { rentalsAdapter.submitData(it) }
        }
    }

    fun refreshList() {
        // rentalsAdapter is set in onViewCreated. Before that, the check makes this call do
        // nothing instead of throwing.
        if (this::rentalsAdapter.isInitialized) rentalsAdapter.refresh()
    }

    interface OnFragmentInteractionListener {
        fun openRentalDetailFragment(rentalId: Long)
        fun logout()
    }
}
