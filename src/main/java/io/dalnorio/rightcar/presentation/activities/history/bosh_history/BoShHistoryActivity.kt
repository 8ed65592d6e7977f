/*
 * Shows history lists in one of two modes. The default mode has a horizontal selector of load
 * types that drives which list the navigation controller opens, booking or sharing rentals. The
 * push notifications mode, opened through newInstanceForPushNotifications, shows that single list.
 * onCreate always sets up the toolbar and selector, then either opens the push list directly or
 * observes view model LiveData for the selector contents and the list to open. Detail screens are
 * started through two activity-result launchers, and when one reports changed data the matching
 * list is refreshed.
 */
package io.dalnorio.rightcar.presentation.activities.history.bosh_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityBoshHistoryBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBoShHistoryController
import io.dalnorio.rightcar.presentation.fragments.history.bookings.list.BookingsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.rentals.list.RentalsListFragment
import io.dalnorio.rightcar.utils.adapters.BoShHistoryLoadTypeAdapter
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.request_contracts.BookingHistoryDetailContract
import io.dalnorio.rightcar.utils.request_contracts.SharingHistoryDetailContract
import javax.inject.Inject

class BoShHistoryActivity :
    BaseActivity(),
    BookingsListFragment.OnFragmentInteractionListener,
    RentalsListFragment.OnFragmentInteractionListener {

    /**
     * Set in onCreate before initViews touches any view, so nothing may use it earlier.
     */
    lateinit var binding: ActivityBoshHistoryBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var loadTypeAdapter: BoShHistoryLoadTypeAdapter

    @Inject
    lateinit var navigationController: NavigationBoShHistoryController

    @Inject
    lateinit var viewModelFactory: BoShHistoryViewModelFactory
    private lateinit var viewModel: BoShHistoryViewModel

    companion object {
        private const val EXTRA_IS_PUSH_NOTIFICATIONS = "is_push_notifications"

        fun newInstance(context: Context, sourceEvent: String): Intent =
            Intent(context, BoShHistoryActivity::class.java).apply {
                putExtra("source_event", sourceEvent)
            }

        /**
         * The history of push notifications alone, without the load type selector.
         */
        fun newInstanceForPushNotifications(context: Context, sourceEvent: String): Intent =
            newInstance(context, sourceEvent).putExtra(EXTRA_IS_PUSH_NOTIFICATIONS, true)
    }

    /**
     * Read from the intent on each access. A missing extra or a null intent both give false,
     * because of the == true comparison.
     */
    private val isPushNotifications: Boolean
        get() = intent?.getBooleanExtra(EXTRA_IS_PUSH_NOTIFICATIONS, false) == true

    /**
     * Result launchers have to be registered before the activity is started, which is why they are
     * property initializers and not created in onCreate.
     */
    private val sharingRentalDetailsLauncher =
        registerForActivityResult(SharingHistoryDetailContract()) { isDataChanged ->
            if (isDataChanged) navigationController.updateSharingRentals()
        }

    private val bookingRentalDetailsLauncher =
        registerForActivityResult(BookingHistoryDetailContract()) { isDataChanged ->
            if (isDataChanged) navigationController.updateBookingRentals()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoshHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews runs before viewModel is assigned. This works because the adapter's click
        // lambda only dereferences viewModel when a load type is clicked. In push mode the
        // selector is still built, but its data is never observed, so it receives no items.
        initViews()
        if (isPushNotifications) {
            // Push mode still creates the view model, so logout can clear auth, but it observes
            // none of its LiveData.
            viewModel = ViewModelProvider(this, viewModelFactory).get(BoShHistoryViewModel::class.java)
            binding.toolbarView.setTitleText(getString(R.string.push_notifications_history_title))
            navigationController.openPushNotificationsListFragment()
        } else {
            initViewModels()
        }
    }

    private fun initViews() {
        binding.toolbarView.apply {
            setBackVisible(true)
            setOnBackClickListener { this@BoShHistoryActivity.performBackPress() }
        }

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        loadTypeAdapter = BoShHistoryLoadTypeAdapter(linearLayoutManager) { loadType ->
            viewModel.onLoadTypeAdapterClick(loadType)
        }
        val loadTypeItemDecoration =
            MySpaceItemDecoration((8).toDp(this), MySpaceItemDecoration.Orientation.HORIZONTAL)

        binding.loadTypeRV.apply {
            adapter = loadTypeAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            addItemDecoration(loadTypeItemDecoration)
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun initViewModels() {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(BoShHistoryViewModel::class.java)

        viewModel.getLoadTypesData().observe(this) { loadTypesArray ->
            if (loadTypesArray.size < 2) {
                binding.loadTypeRV.changeVisibility(false)
            } else {
                loadTypeAdapter.updateData(loadTypesArray)
                binding.loadTypeRV.changeVisibility(true)
            }
        }

        viewModel.getShowBookingHistory().observe(this) { state ->
            if (state == true) {
                // The flag is reset before the list is opened. Otherwise a redelivered true value,
                // as LiveData gives to a new observer after recreation, would open the bookings
                // list again.
                viewModel.clearShowBookingHistory()
                navigationController.openBookingsListFragment(true)
            }
        }

        viewModel.getShowSharingHistory().observe(this) { state ->
            if (state == true) {
                // The sharing flag is reset for the same reason before the sharing list is opened.
                viewModel.clearShowSharingHistory()
                navigationController.openSharingRentalsListFragment(true)
            }
        }
    }

    /**
     * Bookings are identified by a String id and launched through the booking contract; sharing
     * rentals use a Long id and the sharing contract.
     */
    override fun openBookingViewScreen(bookingId: String) {
        bookingRentalDetailsLauncher.launch(bookingId)
    }

    override fun openRentalDetailFragment(rentalId: Long) {
        sharingRentalDetailsLauncher.launch(rentalId)
    }

    /**
     * Auth is cleared before the login screen is started, and this activity is not finished here.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
    }
}
