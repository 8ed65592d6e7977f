/*
 * Runs the rental map flow. It inflates the layout, creates six view models and feeds their
 * LiveData, flows and one-shot events into a navigation controller, which shows and hides the map,
 * bottom fragments and dialogs. Child fragments call back through the listener interfaces the
 * class implements. Most callbacks forward straight to the navigation controller or to the flow
 * view model. The flow view model's state (init, free or manage) decides which bottom fragments
 * are open, and the back handler checks that same state. The steps in onCreate run in a fixed
 * order because later steps read the binding and view models that earlier steps create.
 */
package io.dalnorio.rightcar.presentation.activities.constructor

import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.constants.ConstructorConstants
import io.dalnorio.rightcar.databinding.ActivityMainConstructorBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.domain.models.stations.StationItem
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.onBackButtonPressed
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.presentation.common.NavigationConstructorRentalController
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsBottomDialogFragmentNew
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.BankCardErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.WalletAccountErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.WalletAutoFillUpErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.hospital_office_info.OfficeInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.station_info.objects.StationObjectsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalFlowEventsSealed
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModel
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModel
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.stations.StationInfoLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.stations.StationInfoLoadingViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModelFactory
import io.dalnorio.rightcar.pushes.DataPushDialogInfo
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.menu.MenuDrawerAdapter
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.map.PushDialogsMapper
import io.dalnorio.rightcar.utils.performance.PerformanceUtils
import io.dalnorio.rightcar.utils.permissions.PermissionLocationHelper
import io.dalnorio.rightcar.utils.rental.RentalFlowState
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityContract
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the host for fifteen fragment listener interfaces. The override methods further down
 * satisfy them, and most of those hand the request to navigationController or to one of the view
 * models, which keeps all screen changes going through a single controller.
 */
class ConstructorRentalFlowActivity : BaseActivity(),
    ConstructorSelectedObjectInfoFragment.OnFragmentInteractionListener,
    ConstructorRentalObjectInfoFragment.OnFragmentInteractionListener,
    ConstructorRentalStopFeedbackFragment.OnFragmentInteractionListener,
    RentResultBottomFragment.OnFragmentInteractionListener,
    MapConstructorFragment.OnFragmentInteractionListener,
    FilterModelsBottomDialogFragment.OnFragmentInteractionListener,
    CommandBottomSheetFragment.OnFragmentInteractionListener,
    OfficeInfoBottomDialogFragment.OnFragmentInteractionListener,
    ClusterItemsBottomDialogFragmentNew.OnFragmentInteractionListener,
    StationObjectsBottomDialogFragment.OnFragmentInteractionListener,
    BankCardErrorBottomFragment.OnFragmentInteractionListener,
    WalletAccountErrorBottomFragment.OnFragmentInteractionListener,
    WalletAutoFillUpErrorBottomFragment.OnFragmentInteractionListener,
    QrCodeScannerFragment.OnFragmentInteractionListener,
    QrCodeInputBottomFragment.OnFragmentInteractionListener {

    /**
     * The injected factories and the controller are lateinit. initViewModels and the onCreate
     * steps read them first, so injection must be finished before those steps run, or they throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var rentalViewModelFactory: ConstructorRentalFlowViewModelFactory

    @Inject
    lateinit var navigationController: NavigationConstructorRentalController

    @Inject
    lateinit var serverNotificationsViewModelFactory: ServerNotificationsViewModelFactory

    @Inject
    lateinit var supportContactsViewModelFactory: SupportContactsLoadingViewModelFactory

    @Inject
    lateinit var stationInfoLoadingViewModelFactory: StationInfoLoadingViewModelFactory

    @Inject
    lateinit var rentSummaryViewModelFactory: RentSummaryViewModelFactory

    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory

    /**
     * Assigned in initViewModels. The bottom sheet callback, the back handler and most listener
     * overrides read it later.
     */
    lateinit var viewModel: ConstructorRentalFlowViewModel
    private lateinit var serverNotificationsViewModel: ServerNotificationsViewModel
    private lateinit var supportContactsViewModel: SupportContactsLoadingViewModel
    private lateinit var stationInfoLoadingViewModel: StationInfoLoadingViewModel
    private lateinit var rentSummaryViewModel: RentSummaryViewModel
    private lateinit var menuViewModel: MenuViewModel
    /**
     * Holds the object id of the latest support-contacts request, so a failed load can be retried
     * for the same object. It is reset to null once the error snackbar has been queued.
     */
    private var supportObjectId: Long? = null

    lateinit var binding: ActivityMainConstructorBinding

    /**
     * Bound to binding.bottomContainer in initBottomSheet. The InitState branch of the state
     * observer collapses it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    lateinit var menuDrawerAdapter: MenuDrawerAdapter

    private lateinit var permissionLocationHelper: PermissionLocationHelper

    companion object {
        /**
         * Adds the push-dialog extra under DataPushDialogInfo.tag only when one is given. onCreate
         * later reads it back through handleDataPushDialog and shows it after a delay.
         */
        fun newInstance(context: Context, dataPushDialogInfo: DataPushDialogInfo? = null): Intent {
            val intent = Intent(context, ConstructorRentalFlowActivity::class.java)
            dataPushDialogInfo?.let {
                intent.putExtra(DataPushDialogInfo.tag, it)
            }
            return intent
        }

        /**
         * Builds an intent with no extras, so handleDataPushDialog finds no push data and shows
         * nothing.
         */
        fun newAuthorizedInstance(context: Context): Intent {
            return Intent(context, ConstructorRentalFlowActivity::class.java)
        }
    }

    /**
     * The launcher is registered in a property initializer, so it exists before the activity is
     * started, which registerForActivityResult requires. The contract result is nullable, and only
     * an explicit true refreshes the list; false and null are ignored.
     */
    private val tariffConstructorActivityLauncher =
        this.registerForActivityResult(
            TariffConstructorActivityContract()
        ) { isBoshOrderSuccessCreated ->
            if (isBoshOrderSuccessCreated == true) {
                // Goes through updateMyObjectsList, which either restarts the update timer or
                // switches the flow into ManageState.
                updateObjectsList()
            }
        }

    /**
     * The base overload passes the intent on to the one-argument overload below, which reads
     * push-dialog extras and re-checks deep links.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
    }

    /**
     * Handles a new intent delivered to an instance that is already running. Unlike the call in
     * onCreate, hasTimeout keeps its default of false here, so the push dialog opens at once. Deep
     * links are checked again as well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDataPushDialog(intent)
        checkDeepLinks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before every step below, because each of them reads views
        // from it.
        binding = ActivityMainConstructorBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Starts a performance trace that ends when the root view finishes drawing its first
        // frame, under the name "main_constructor_activity".
        PerformanceUtils.addTraceForTheFirstFrameDoneRendering(binding.root, "main_constructor_activity")

        // The view models are created before initBottomSheet even though the InitState branch
        // touches bottomSheetBehavior. This works because LiveData delivers values only once the
        // activity is at least started, which is after onCreate returns.
        initViewModels()

        initBottomSheet()

        initNavigationView()

        // Map navigation is set up before initLocationManagers, whose callback asks the view model
        // to turn on map location and center the map.
        navigationController.initNavigationWithMapFragment()

        initLocationManagers()

        // Passing true for hasTimeout delays a push dialog found in the launch intent by 3000 ms
        // after the activity is created.
        handleDataPushDialog(this.intent, true)

        // Returning true marks the press as handled here. The drawer is checked first, then a
        // selected free object, which onMapClick deselects. In the rent-stop manage state the view
        // model is told to leave the feedback screen, but false is still returned, so the press is
        // not marked handled.
        onBackButtonPressed {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                openDrawer(false)
                return@onBackButtonPressed true
            }
            if (viewModel.isCurrentStateFreeSelected()) {
                viewModel.onMapClick()
                return@onBackButtonPressed true
            }
            if (viewModel.isCurrentStateManageRentStop()) {
                viewModel.backFromRentStopFeedbackScreen()
                return@onBackButtonPressed false
            }
            return@onBackButtonPressed false
        }
    }

    private fun initViewModels() {
        // Each provider is scoped to this activity, so the same view model instances survive
        // recreation, such as a rotation, and keep their state.
        viewModel = ViewModelProvider(this, rentalViewModelFactory)[(ConstructorRentalFlowViewModel::class.java)]

        serverNotificationsViewModel = ViewModelProvider(this, serverNotificationsViewModelFactory)[(ServerNotificationsViewModel::class.java)]

        supportContactsViewModel = ViewModelProvider(this, supportContactsViewModelFactory)[(SupportContactsLoadingViewModel::class.java)]

        stationInfoLoadingViewModel = ViewModelProvider(this, stationInfoLoadingViewModelFactory)[(StationInfoLoadingViewModel::class.java)]

        rentSummaryViewModel = ViewModelProvider(this, rentSummaryViewModelFactory)[(RentSummaryViewModel::class.java)]

        menuViewModel = ViewModelProvider(this, menuViewModelFactory)[(MenuViewModel::class.java)]
        // Tells the menu which rental flow is active, using the value in
        // ConstructorConstants.currentRentalFlow.
        menuViewModel.setActiveFlow(ConstructorConstants.currentRentalFlow)

        launchWhenAtLeastLifecycleStateStarted {
            menuViewModel.menuUiState.collect(MenuStateCollector(this@ConstructorRentalFlowActivity))
        }

        // Maps flow state to visible fragments. InitState collapses the sheet and closes all
        // bottom fragments with true. FreeState passes !isSelectedMode, so the flag is true only
        // when no object is selected. ManageState shows the rent-stop fragment only when a photos
        // bundle is present.
        viewModel.currentRentStateLiveData.observe(this) {
            when (it) {
                is RentalFlowState.InitState -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    navigationController.closeAllBottomFragments(true)
                }
                is RentalFlowState.FreeState -> {
                    navigationController.closeAllBottomFragments(!it.isSelectedMode)
                }
                is RentalFlowState.ManageState -> {
                    navigationController.hideSelectedObjectInfoFragment()
                    val sharingRentalStopPhotosBundle = it.sharingRentalStopPhotosBundle
                    if (sharingRentalStopPhotosBundle != null) {
                        navigationController.showBottomRentStopFragment(sharingRentalStopPhotosBundle)
                    } else {
                        navigationController.hideRentStopFragment()
                    }
                }
            }
        }

        viewModel.progressDialogText.observe(this) {
            handleProgressDialogText(it)
        }

        // The event is cleared before it is handled. LiveData hands its latest value to any new
        // observer, so without clearing, a recreated activity would show the same dialog again.
        // The null check skips that cleared value.
        viewModel.rentalFlowEventsLiveData.observe(this) {
            if (it == null) return@observe
            viewModel.clearScreenEvent()
            when (it) {
                is ConstructorRentalFlowEventsSealed.OpenMaterialDialogWithError -> {
                    // A null or blank message shows no dialog at all.
                    val readyText = it.data.getReadyText(this)
                    if (!readyText.isNullOrBlank()) {
                        MaterialDialogsHelper.createAndShowAlertDialog(
                            context = binding.root.context,
                            message = readyText,
                            positiveButtonText = binding.root.context.resources.getString(R.string.action_ok),
                        )
                    }
                }
            }
        }

        viewModel.profileNameLiveData.observe(this) {
            if (it != null) {
                binding.menuHeaderLayout.menuHeaderUserName.changeText(it)
            }
        }

        // The error is cleared by its requestTag before handling, so it cannot fire twice. An
        // invalidated token logs the user out. Any other failure shows a snackbar whose retry
        // calls applyRequestErrorCallback with the same tag.
        viewModel.currentRequestError.observe(this) {
            if (it != null) {
                viewModel.clearCurrentError(it.requestTag)
                if (it.failure.isTokenInvalidate()) {
                    logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(it.failureAsNetworkResult, binding.root, this, retryClickListener = { _ ->
                        viewModel.applyRequestErrorCallback(it.requestTag)
                    })
                }
            }
        }

        // A null objects list is ignored, and an empty one closes all bottom fragments with false.
        // A non-empty list shows the rental fragment, except in the rent-stop manage state, so the
        // stop screen is not replaced while it is open.
        viewModel.personalObjectsLiveData.observe(this) {
            if (it != null) {
                if (it.objects == null) return@observe
                if (it.objects.isEmpty()) {
                    navigationController.closeAllBottomFragments(false)
                } else {
                    if (!viewModel.isCurrentStateManageRentStop()) {
                        navigationController.showBottomRentalFragment(it)
                    }
                }
            }
        }

        // A null value hides the selected-object card. Any other value shows the card, or updates
        // it if it is already open.
        viewModel.selectedObjectInfo.observe(this) {
            if (it == null) {
                navigationController.hideSelectedObjectInfoFragment()
            } else {
                navigationController.showOrUpdateSelectedObjectInfoFragment(it)
            }
        }

        launchWhenAtLeastLifecycleStateStarted {
            viewModel.mainRentScreenIntentsUiState.collect(MainRentScreenIntentsCollector(this@ConstructorRentalFlowActivity))
        }

        // The flag is cleared before the subscriptions screen opens, so a new observer does not
        // reopen it. "server_notification" is passed as the source.
        serverNotificationsViewModel.openSubscriptionsActivityIntent.observe(this) {
            if (it == true) {
                serverNotificationsViewModel.clearOpenSubscriptionsActivityIntent()
                openSubscriptionsActivity("server_notification")
            }
        }

        // Each emission shows at most one dialog, for the first element of the list. The positive
        // action and the close action both report the same notificationId, with true and false
        // respectively.
        serverNotificationsViewModel.serverNotificationsList.observe(this) {
            if (!it.isNullOrEmpty()) {
                val oldestNotification = it.first()
                MaterialDialogsHelper.createAndShowServerNotificationDialog(
                    context = binding.root.context,
                    message = oldestNotification.message,
                    hasCloseAction = true,
                    positiveButtonText = binding.root.context.resources.getString(R.string.server_notification_subscription_dialog_button_main_text),
                    onPositiveClick = {
                        serverNotificationsViewModel.handleShowServerNotification(oldestNotification.notificationId, true)
                    },
                    onCloseClick = {
                        serverNotificationsViewModel.handleShowServerNotification(oldestNotification.notificationId, false)
                    }
                )
            }
        }

        // A null or blank progress text hides the progress dialog; any other text shows it.
        supportContactsViewModel.progressDialogText.observe(this) {
            val readyText = it?.getText(this)
            if (!readyText.isNullOrBlank()) {
                showProgressDialog(readyText)
            } else {
                hideProgressDialog()
            }
        }

        // The event is cleared after the dialog opens, so a later observer does not open it again.
        supportContactsViewModel.openSupportBottomDialogEvent.observe(this) {
            if (it != null) {
                navigationController.openSupportBottomDialog(it)
                supportContactsViewModel.clearOpenSupportBottomDialogEvent()
            }
        }

        supportContactsViewModel.supportContactsLoadingErrors.observe(this) {
            // After the snackbar is queued, the error is cleared and the selected object id reset
            // to null. Dismissing the snackbar then retries the load for the same object.
            if (it == null) return@observe
            // The id is copied before supportObjectId is reset below, so the retry lambda still
            // reloads contacts for the object that failed.
            val retryObjectId = supportObjectId
            BottomDialogsHelper.showErrorCauseDialogSnackBar(it, binding.root, this, retryClickListener = {
                supportContactsViewModel.setupSelectedObjectId(retryObjectId)
                supportContactsViewModel.loadSupportContactsInfo()
            })
            supportContactsViewModel.clearSupportContactsLoadingErrors()
            supportContactsViewModel.setupSelectedObjectId(null)
            supportObjectId = null
        }

        stationInfoLoadingViewModel.progressDialogText.observe(this) {
            val readyText = it?.getText(this)
            if (!readyText.isNullOrBlank()) {
                showProgressDialog(readyText)
            } else {
                hideProgressDialog()
            }
        }

        // Opens the station objects dialog, then clears the event so it is not delivered again.
        stationInfoLoadingViewModel.openStationFullInfoBottomFragment.observe(this) {
            if (it != null) {
                navigationController.openStationObjectsInfoBottomDialog(it)
                stationInfoLoadingViewModel.clearOpenStationFullInfoBottomFragmentEvent()
            }
        }

        // The retry reloads using the station already set through openStationInfoFragment, so no
        // id needs to be captured here.
        stationInfoLoadingViewModel.currentRequestError.observe(this) {
            if (it != null) {
                stationInfoLoadingViewModel.clearCurrentError(it.requestTag)
                if (it.failure.isTokenInvalidate()) {
                    logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(it.failureAsNetworkResult, binding.root, this, retryClickListener = { _ ->
                        stationInfoLoadingViewModel.loadStationObjectsData()
                    })
                }
            }
        }

        // The summary is cleared first, so it is shown once. The rent-stop screen is closed, the
        // summary dialog is shown, and the objects list is refreshed.
        rentSummaryViewModel.rentSummaryData.observe(this) {
            if (it != null) {
                rentSummaryViewModel.clearRentSummaryData()
                navigationController.hideRentStopFragment()
                showRentSummaryBottomDialog(it)
                updateMyObjectsList()
            }
        }

        supportContactsViewModel.progressDialogText.observe(this) {
            val readyText = it?.getText(this)
            if (!readyText.isNullOrBlank()) {
                showProgressDialog(readyText)
            } else {
                hideProgressDialog()
            }
        }

        supportContactsViewModel.openSupportBottomDialogEvent.observe(this) {
            if (it != null) {
                navigationController.openSupportBottomDialog(it)
                supportContactsViewModel.clearOpenSupportBottomDialogEvent()
            }
        }

        supportContactsViewModel.supportContactsLoadingErrors.observe(this) {
            if (it == null) return@observe
            val retryObjectId = supportObjectId
            BottomDialogsHelper.showErrorCauseDialogSnackBar(it, binding.root, this, retryClickListener = {
                supportContactsViewModel.setupSelectedObjectId(retryObjectId)
                supportContactsViewModel.loadSupportContactsInfo()
            })
            supportContactsViewModel.clearSupportContactsLoadingErrors()
            supportContactsViewModel.setupSelectedObjectId(null)
            supportObjectId = null
        }

        // MenuBoshSwitcherCollector receives this activity so it can update the switcher views in
        // the menu header.
        launchWhenAtLeastLifecycleStateStarted {
            menuViewModel.menuBoshSwitcherUiState.collect(MenuBoshSwitcherCollector(this@ConstructorRentalFlowActivity))
        }

        // Switching to another flow clears the event, starts that flow's activity and finishes
        // this one, so it does not stay on the back stack.
        menuViewModel.onAnotherFlowSwitchEvent.observe(this) {
            if (it == null) return@observe
            menuViewModel.clearOnAnotherFlowSwitchEvent()
            startActivity(NavigationBetweenActivities.getIntentForFlowActivity(this, false, it))
            finish()
        }

        // Deep links are checked once every observer above is registered.
        checkDeepLinks()
    }

    private fun initBottomSheet() {
        // BottomSheetBehavior.from requires bottomContainer to carry a BottomSheetBehavior in its
        // layout params; otherwise it throws IllegalArgumentException.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomContainer)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state is reported to the view model; all other states are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel.bottomSheetIsHidden()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun initNavigationView() {
        menuDrawerAdapter = MenuDrawerAdapter()
        binding.menuRecyclerView.adapter = menuDrawerAdapter
        // The header starts enabled. On each tap it is disabled, then re-enabled 2000 ms later
        // through a main-looper handler, so repeated taps within that window open nothing.
        binding.menuHeaderLayout.root.changeEnabledState(true)
        binding.menuHeaderLayout.root.setOnClickListener {
            // Block repeated taps while the profile screen is starting
            it.changeEnabledState(false)
            navigationController.openProfileActivity(this)
            Handler(Looper.getMainLooper()).postDelayed({
                it.changeEnabledState(true)
            }, 2000L)
        }
        // A short tap on the switcher selects sharing and a long press selects booking, both
        // through the menu view model.
        binding.menuHeaderLayout.boshSwitcher.setOnClickListeners(
            onItemClick = {
                menuViewModel.onMenuBoshSwitchSharing()
            },
            onItemLong = {
                menuViewModel.onMenuBoshSwitchBooking()
            },
        )
        binding.menuGalleryLayout.setOnContentClickListener {
            onMediaContentClicked(it)
        }
    }

    /**
     * Defaults to opening. Passing false closes the drawer, which the back handler and push
     * handling both use.
     */
    fun openDrawer(open: Boolean = true) {
        if (open) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun initLocationManagers() {
        permissionLocationHelper = PermissionLocationHelper(
            activity = this,
            supportFragmentManager = supportFragmentManager
        )
        // When the location check passes, the callback turns on map location with centering and
        // also starts server notifications, so notifications begin only from this callback.
        permissionLocationHelper.launchIfLocationPermissionGrantedAndLocationEnabled(
            permissionAndLocationEnabledCallback = {
                viewModel.enableGoogleMapLocationWithCenterMap()
                serverNotificationsViewModel.startShowingNotifications()
            },
            launchFlagNeedRequest = false,
        )
    }

    fun onMediaContentClicked(mediaContentClick: MediaContentClick) {
        navigationController.handleMediaContentClick(mediaContentClick)
    }

    override fun openSubscriptionsActivity(sourceEvent: String) {
        navigationController.moveToSubscriptionActivity(this, sourceEvent)
    }

    override fun logout() {
        viewModel.clearAuth()
        navigationController.moveToLoginActivity(this, true)
    }

    override fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo) {
        navigationController.openBottomFullTariffScreen(tariffFullInfo, AnalyticsBundleData(chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForConstructor))
    }

    override fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo) {
        navigationController.showInsuranceRentalCurrentFragment(insuranceInfo)
    }

    override fun openInstructionsScreen(objectInfo: ObjectInfo, isRentFinishShow: Boolean, sourceEvent: String) {
        navigationController.openInstructionsScreen(objectInfo, isRentFinishShow, sourceEvent)
    }

    override fun showBottomDialogWithObjectCommand(commandSharingData: CommandSharingData) {
        navigationController.openCommandSenderBottomFragment(commandSharingData)
    }

    override fun openRentalDebtorBottomDialogFragment(messageError: String?, onClickListener: View.OnClickListener?, onDialogDismissListener: View.OnClickListener?) {
        navigationController.openBottomDialogRentalDebtor(messageError, onClickListener, onDialogDismissListener)
    }

    /**
     * Sets the station, then starts loading. The result arrives through the
     * openStationFullInfoBottomFragment observer, and errors arrive through currentRequestError.
     */
    fun openStationInfoFragment(stationItem: StationItem) {
        stationInfoLoadingViewModel.setupSelectedObjectId(stationItem)
        stationInfoLoadingViewModel.loadStationObjectsData()
    }

    /**
     * The id is stored before loading so that the error observer can offer a retry for this
     * object. Success arrives through openSupportBottomDialogEvent.
     */
    override fun openSupportBottomFragment(objectId: Long) {
        supportObjectId = objectId
        supportContactsViewModel.setupSelectedObjectId(objectId)
        supportContactsViewModel.loadSupportContactsInfo()
    }

    override fun openDocumentView(document: Document) {
        navigationController.openReaderDocumentView(document)
    }

    override fun openTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel) {
        navigationController.showTariffWarningBottomDialogFragment(dialogSimpleModel)
    }

    /**
     * Passes the reserved object's id to the view model, which updates the flow after the
     * reservation.
     */
    override fun updateRentFlowAfterReserveObject(objectId: Long) {
        viewModel.handleSuccessReserveNewObject(objectId)
    }

    override fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo) {
        navigationController.openRegistrationScreen(profileRegistrationInfo)
    }

    override fun openTariffConstructorScreen(tariffConstructorInputData: TariffConstructorActivityInputSettings) {
        // The result of this launch comes back to the callback of
        // tariffConstructorActivityLauncher, which refreshes the objects list only when the result
        // is true.
        tariffConstructorActivityLauncher.launch(tariffConstructorInputData)
    }

    private fun showRentSummaryBottomDialog(rentSummaryView: RentSummaryView) {
        navigationController.showRentSummaryBottomDialog(rentSummaryView, AnalyticsBundleData(chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForConstructor))
    }

    /**
     * Refreshes through updateMyObjectsList, the same way updateFilters does.
     */
    override fun updateObjectsList() {
        updateMyObjectsList()
    }

    override fun openInputQRDialog(qrValue: String?) {
        navigationController.openBottomInputQRDialog(qrValue)
    }

    override fun closeInputQRDialog() {
        navigationController.closeBottomInputQRDialog()
    }

    override fun openObjectSelectedInfoFragment(objectInfo: ObjectInfo?) {
        // A back press is performed first, so the back handler runs before the selection changes.
        // The new selection then arrives through the selectedObjectInfo observer.
        performBackPress()
        viewModel.updateSelectedObjectWithObjectInfo(objectInfo)
    }

    override fun showCameraPermissionDialog(isPermissionGranted: Boolean, onClickListener: View.OnClickListener?, isPermanentlyDenied: Boolean, isCancelableDialog: Boolean) {
        navigationController.manageCameraPermissionDialog(isPermissionGranted, onClickListener, isPermanentlyDenied, isCancelableDialog)
    }

    override fun showObjectFromCluster(objectsFreeCoords: ObjectsFreeCoords, clusterInfo: FreeMarker.FreeObjectsCluster) {
        viewModel.showObjectFromCluster(objectsFreeCoords, clusterInfo)
    }

    override fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        viewModel.showObjectFromStation(objectsFreeCoords, stationId)
    }

    /**
     * Dismissing a dialog is treated like a click on an empty part of the map, which goes back
     * through viewModel.onMapClick.
     */
    override fun onDialogDismiss() {
        viewModel.onMapClick()
    }

    override fun openItemFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed) {
        navigationController.openItemFullInfoBottomDialog(fullDescriptionDataSealed)
    }

    override fun openPaymentsHistoryActivity(sourceEvent: String) {
        navigationController.moveToTheBoShHistoryScreen(this, sourceEvent)
    }

    override fun openPaymentsActivityAddingCard(sourceEvent: String) {
        navigationController.moveToPaymentsActivityAddingCard(this, sourceEvent)
    }

    override fun openPaymentsMainScreen(sourceEvent: String) {
        navigationController.moveToPaymentsMainScreen(this, sourceEvent)
    }

    /**
     * A filter change refreshes the objects list in the same way as updateObjectsList.
     */
    override fun updateFilters() {
        updateMyObjectsList()
    }

    override fun openModelInfoBottomFragment(modelShowedInfo: ModelShowedInfo, analyticsBundleData: AnalyticsBundleData) {
        navigationController.openModelInfoBottomFragment(modelShowedInfo, analyticsBundleData)
    }

    override fun sendQrCode(value: String) {
        navigationController.sendQrCode(value)
    }

    override fun onCloseQrDialog() {
        navigationController.onCloseQrDialog()
    }

    /**
     * Reads the push extra, maps it to a dialog model, closes the drawer and opens the dialog. On
     * API 33 and above the typed getParcelableExtra overload is used, and the older overload is
     * used below that. A mapper result of null shows nothing.
     */
    private fun handleDataPushDialog(intent: Intent?, hasTimeout: Boolean = false) {
        val timeoutToShowPushScreen = 3000L

        intent?.let {
            val data: DataPushDialogInfo? = if (BuildConfigUtils.isAtLeastT33()) it.getParcelableExtra(DataPushDialogInfo.tag, DataPushDialogInfo::class.java) else it.getParcelableExtra(
                DataPushDialogInfo.tag,
            )

            if (data != null) {
                Timber.e("data = $data")

                // Any open drawer is closed first, so the push dialog is not opened behind it.
                PushDialogsMapper.getDataPushDialogOrNull(data)?.let { model ->

                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        openDrawer(false)
                    }

                    if (hasTimeout) {
                        // The delayed launch runs in lifecycleScope, so it is cancelled if the
                        // activity is destroyed within the 3000 ms.
                        this.lifecycleScope.launch {
                            delay(timeoutToShowPushScreen)
                            navigationController.openDataPushDialog(model)
                        }
                    } else {
                        navigationController.openDataPushDialog(model)
                    }
                }
            }
        }
    }

    /**
     * If the flow is already in ManageState, only the update timer restarts. Otherwise a fresh
     * ManageState() with no photos bundle is set, so the state observer hides the selected-object
     * card and the rent-stop fragment.
     */
    private fun updateMyObjectsList() {
        if (viewModel.currentRentStateLiveData.value is RentalFlowState.ManageState) {
            viewModel.startTimerForUpdates()
        } else {
            viewModel.updateCurrentRentState(RentalFlowState.ManageState())
        }
    }

    /**
     * Any exception from the deep-link check is sent as a non-fatal report instead of crashing the
     * activity. A true result opens the push notifications history with "push" as the source.
     */
    private fun checkDeepLinks() {
        try {
            viewModel.checkDeepLinks {
                if (it) {
                    navigationController.moveToThePushNotificationsHistoryFragment(this, "push")
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
        }
    }
}
