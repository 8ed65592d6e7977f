/*
 * Hosts the courier screens and a side menu drawer, and passes each fragment request on to the
 * injected navigation controller. Fragments call the listener methods, which mostly forward
 * straight to that controller. A menu request goes the long way: the fragment calls openMenu, the
 * view model posts a one-shot event, and its observer clears the event and opens the drawer. The
 * drawer list and media gallery are rebuilt from each menu UI state. The profile header shows the
 * name supplied by the view model.
 */
package io.dalnorio.rightcar.presentation.activities.courier.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.databinding.ActivityMainCourierBinding
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.initDrawerMenu
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationCourierController
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainFragment
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapFragment
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditFragment
import io.dalnorio.rightcar.presentation.fragments.courier.qr_scan.CourierQrScannerFragment
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory
import io.dalnorio.rightcar.utils.adapters.menu.MenuDrawerAdapter
import javax.inject.Inject

/**
 * Each listener interface lets one courier fragment ask this activity to navigate or to show
 * dialogs.
 */
class CourierActivity : BaseActivity(),
    CourierMainFragment.OnFragmentInteractionListener,
    CourierMapFragment.OnFragmentInteractionListener,
    CourierDataEditFragment.OnFragmentInteractionListener,
    CourierQrScannerFragment.OnFragmentInteractionListener {

    companion object {
        fun newInstance(context: Context) = Intent(context, CourierActivity::class.java)
    }

    @Inject
    lateinit var navigationController: NavigationCourierController
    private lateinit var viewModel: CourierViewModel
    lateinit var binding: ActivityMainCourierBinding
    @Inject
    lateinit var viewModelFactory: CourierViewModelFactory
    private lateinit var  menuViewModel: MenuViewModel
    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory
    private lateinit var menuDrawerAdapter: MenuDrawerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViewModels, because its observers and collector write
        // into binding views.
        binding = ActivityMainCourierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModels()
        initViews()
        initNavigationView()
    }

    private fun initViews() {
        navigationController.initWithMainFragment()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this, viewModelFactory)[CourierViewModel::class.java]
        menuViewModel = ViewModelProvider(this, menuViewModelFactory)[MenuViewModel::class.java]

        // The event is cleared before the drawer opens, so a later openMenu call can post true
        // again.
        viewModel.openDriverNavigationIntent.observe(this) {
            if (it == true) {
                viewModel.clearOpenDriverIntent()
                openDrawer()
            }
        }
        // Null names are skipped, so the header keeps its previous text.
        viewModel.profileNameLiveData.observe(this) {
            it?.let {
                binding.menuHeaderLayout.menuHeaderUserName.changeText(it)
            }
        }
        // This collector uses menuDrawerAdapter, which is only assigned later in
        // initNavigationView. The collection must therefore not run before onCreate has finished.
        launchWhenAtLeastLifecycleStateStarted {
            menuViewModel.menuUiState.collect { uiState ->
                val menu = initDrawerMenu(
                    this@CourierActivity,
                    navigationController,
                    uiState.isPaymentsWalletEnabled,
                    false,
                    false
                )
                // The whole drawer menu is rebuilt and replaced on every state emission. The last
                // two flags are passed as false on this screen.
                menuDrawerAdapter.updateData(menu)

                // The gallery is shown only when there is media. For example, an empty list hides
                // the gallery and leaves its old items in place.
                if (uiState.mediaContent.isNotEmpty()) {
                    binding.menuGalleryLayout.changeVisibility(true)
                    binding.menuGalleryLayout.updateData(uiState.mediaContent)
                } else {
                    binding.menuGalleryLayout.changeVisibility(false)
                }
            }
        }
    }

    override fun showCameraPermissionDialog(isPermissionGranted: Boolean, onClickListener: View.OnClickListener?, isPermanentlyDenied: Boolean, isCancelableDialog: Boolean) {
        if (isPermissionGranted) {
            navigationController.hideCameraPermissionDialog()
        } else {
            // When permission is not granted, onClickListener must be non-null, otherwise the !!
            // throws a NullPointerException.
            navigationController.showCameraPermissionDialog(onClickListener!!, isPermanentlyDenied, isCancelableDialog)
        }
    }

    override fun openCourierSubscriptionsForBuy(objectId: String) {
        navigationController.openCourierSubscriptionsActivityForBuy(objectId)
    }

    override fun openCourierActiveSubscription(activeSubscription: CourierSubscriptionActiveInnerData) {
        navigationController.openCourierSubscriptionsActivityForShow(activeSubscription)
    }

    override fun openCourierDataEditScreen(objectId: String, prevNumber: String) {
        navigationController.openCourierDataEditFragment(objectId, prevNumber)
    }

    override fun openCourierDataChangeVehicleScreen(objectId: String, subscriptionId: Long) {
        navigationController.openCourierDataChangeVehicleFragment(objectId, subscriptionId)
    }

    override fun openCourierDataAddNewScreen() {
        navigationController.openCourierDataAddNewFragment()
    }

    override fun openCourierMapScreen(courierObjects: CourierObjectsInner) {
        navigationController.openCourierMapScreen(courierObjects)
    }

    override fun openQrScannerScreen() {
        navigationController.openQrScanner()
    }

    override fun openMenu() {
        viewModel.openDriverNavigation()
    }

    override fun logout() {
        viewModel.clearAuth()
        // finish removes this activity from the back stack, so Back from the login screen does not
        // return to it.
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finish()
    }

    /**
     * Passing false closes the drawer. Both directions act on the start-edge drawer.
     */
    private fun openDrawer(open: Boolean = true) {
        if (open)
            binding.drawerLayout.openDrawer(GravityCompat.START)
        else
            binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun initNavigationView() {
        menuDrawerAdapter = MenuDrawerAdapter()
        binding.menuRecyclerView.adapter = menuDrawerAdapter
        // While the drawer is locked closed, the user cannot swipe it open. The code can still
        // open it through openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.menuHeaderLayout.root.changeEnabledState(true)
        binding.menuHeaderLayout.root.setOnClickListener {
            // Temporarily disable the header to ignore repeated taps
            it.changeEnabledState(false)
            navigationController.openProfileActivity(this)
            // The header is enabled again after 2000 ms on the main thread. Taps made during that
            // window are ignored.
            Handler(Looper.getMainLooper()).postDelayed({ it.changeEnabledState(true) }, 2000)
        }
        binding.menuHeaderLayout.boshSwitcher.changeVisibility(false)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Gallery taps go through onMediaContentClicked to the navigation controller.
        binding.menuGalleryLayout.setOnContentClickListener {
            onMediaContentClicked(it)
        }
    }

    fun onMediaContentClicked(mediaContentClick: MediaContentClick) {
        navigationController.handleMediaContentClick(mediaContentClick)
    }
}
