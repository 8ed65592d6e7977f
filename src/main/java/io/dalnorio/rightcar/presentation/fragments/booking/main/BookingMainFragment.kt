/*
 * Shows the booking start screen: the search entry, near-future bookings, the region and a media
 * gallery. onViewCreated wires the views, then creates the view model, observes its request errors
 * and draws each UI state through handleUiState. handleUiState touches only the parts that changed
 * since previewStateUI. A swipe, or a fragment result on "request_bookings_update" with its flag
 * set, makes the view model refresh.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.databinding.FragmentBookingMainBinding
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingViewModel
import io.dalnorio.rightcar.presentation.ui_states.BookingMainUiState
import io.dalnorio.rightcar.utils.adapters.BookingsNearFutureAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * Start screen of the booking flow: the entry to the search and the user's near-future bookings.
 * The host activity must implement OnFragmentInteractionListener and hold the BookingViewModel
 * that opens the side menu.
 */
class BookingMainFragment : DaggerFragment() {

    /**
     * Holds the state drawn last. It is reset in each onViewCreated so that the first state on a
     * new view draws every part.
     */
    private var previewStateUI: BookingMainUiState? = null

    @Inject
    lateinit var viewModelFactory: BookingMainViewModelFactory
    private lateinit var viewModel: BookingMainViewModel

    private var listener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentBookingMainBinding
    private lateinit var bookingsAdapter: BookingsNearFutureAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewStateUI = null
        // This must come first, because the UI state collector started in initViewModel uses
        // bookingsAdapter, which initViews creates.
        initViews()
        initViewModel()

        // Sent by the booking create screen after a booking was made, and by the booking and rental
        // stop screens after a booking moved on.
        setFragmentResultListener("request_bookings_update") { _, bundle ->
            if (bundle.getBoolean("bundle_bookings_update_need")) viewModel.handleRefresh()
        }
    }

    private fun initViews() {
        binding.toolbarView.setOnMenuClickListener {
            // The activity's view model owns the drawer intent; the activity created it before
            // adding this fragment.
            ViewModelProvider(requireActivity())[BookingViewModel::class.java].openDriverNavigation()
        }

        binding.searchBtn.setOnClickListener { listener?.openBookingSearchScreen() }
        // ANALYTIC_TAG goes to the host as the source of this navigation.
        binding.bookingsViewAll.setOnClickListener { listener?.openMyBookingsScreen(ANALYTIC_TAG) }
        binding.swipeRefresh.setOnRefreshListener { viewModel.handleRefresh() }

        // A tapped item opens its booking by the id from getId.
        bookingsAdapter = BookingsNearFutureAdapter { listener?.openBookingViewScreen(it.getId()) }
        binding.myBookingsRV.apply {
            adapter = bookingsAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        binding.mediaGalleryView.setOnContentClickListener {
            listener?.onMediaContentClicked(it)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[BookingMainViewModel::class.java]

        viewModel.currentRequestError.observe(viewLifecycleOwner) {
            it?.let { errorState ->
                viewModel.clearCurrentError(errorState.requestTag)
                // An invalid token logs the user out instead of showing the error sheet. Retry
                // runs the view model callback registered for the error's tag.
                if (errorState.failure.isTokenInvalidate) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = errorState.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = {
                            viewModel.applyRequestErrorCallback(errorState.requestTag)
                        }
                    )
                }
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            // A StateFlow gives a new collector its current value, so a rebuilt view draws at
            // once.
            viewModel.bookingMainUiState.collect { handleUiState(it) }
        }
    }

    private fun handleUiState(current: BookingMainUiState) {
        val previous = previewStateUI

        if (current.isRefreshing != previous?.isRefreshing) {
            // The state also switches off the spinner that a manual swipe started.
            binding.swipeRefresh.isRefreshing = current.isRefreshing
        }

        if (current.bookings != previous?.bookings) {
            val bookings = current.bookings
            bookingsAdapter.updateData(bookings.orEmpty())
            // Null bookings hide the list, "view all" and the blank message. An empty list shows
            // only the blank message. Any bookings show the list and "view all".
            binding.myBookingsRV.changeVisibility(!bookings.isNullOrEmpty())
            binding.bookingsViewAll.changeVisibility(!bookings.isNullOrEmpty())
            binding.blankResultBookings.changeVisibility(bookings != null && bookings.isEmpty())
        }

        if (current.regionTitle != previous?.regionTitle) {
            val regionTitle = current.regionTitle
            // A null region hides both the label and the button, and the button text is set to "".
            binding.regionLabel.changeVisibility(regionTitle != null)
            binding.regionBtn.changeVisibility(regionTitle != null)
            binding.regionBtn.changeText(regionTitle.orEmpty())
        }

        if (current.galleryMediaContent != previous?.galleryMediaContent) {
            // An empty gallery is only hidden, and updateData is skipped for it.
            binding.mediaGalleryView.changeVisibility(current.galleryMediaContent.isNotEmpty())
            if (current.galleryMediaContent.isNotEmpty()) {
                binding.mediaGalleryView.updateData(current.galleryMediaContent)
            }
        }

        previewStateUI = current
    }

    /**
     * The host activity implements this. onAttach throws if it does not.
     */
    interface OnFragmentInteractionListener {
        fun openBookingSearchScreen()
        fun openBookingViewScreen(bookingId: String)
        fun openMyBookingsScreen(sourceEvent: String)
        fun onMediaContentClicked(mediaContentClick: MediaContentClick)
        fun logout()
    }

    companion object {
        /**
         * Passed to openMyBookingsScreen as the sourceEvent when "view all" is tapped.
         */
        private const val ANALYTIC_TAG = "booking_main_screen"

        fun newInstance() = BookingMainFragment()
    }
}
