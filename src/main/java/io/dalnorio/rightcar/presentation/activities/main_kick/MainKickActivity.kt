/*
 * Runs the main kick-sharing screen: a map, a side drawer menu and a bottom sheet, with the
 * screen-to-screen work handed to NavigationKickController. onCreate sets things up in a fixed
 * order: binding, header switcher, view models and their observers, bottom sheet, drawer, map
 * fragment, location and then any push dialog in the launch intent. Each fragment listener
 * callback is passed on, mostly to the navigation controller or to MainRentViewModel. Rent start
 * and rent finish run through activity-result launchers, and both refresh the object list when
 * they return. One-shot events are cleared in their observers so they fire only once.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick

import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityMainScooterBinding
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
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.onBackButtonPressed
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.presentation.common.NavigationKickController
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsBottomDialogFragmentNew
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.BankCardErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.WalletAccountErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments.WalletAutoFillUpErrorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.hospital_office_info.OfficeInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.station_info.objects.StationObjectsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapMultiFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectKickSharingSelectedInfoFragment
import io.dalnorio.rightcar.presentation.viewmodels.geofences.GeoPointInfoLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.geofences.GeoPointInfoLoadingViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory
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
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import io.dalnorio.rightcar.utils.request_contracts.KickSharingFinishRentCameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.KickSharingFinishRentCameraActivityInputSettings
import io.dalnorio.rightcar.utils.request_contracts.KickSharingRentStartActivityContract
import io.dalnorio.rightcar.utils.request_contracts.KickSharingRentStartActivityInputSettings
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts the kick-sharing main screen and acts as the listener for every listed fragment, so the
 * fragments reach the view model and navigation only through these overrides.
 */
class MainKickActivity : BaseActivity(),
    BankCardErrorBottomFragment.OnFragmentInteractionListener,
    WalletAccountErrorBottomFragment.OnFragmentInteractionListener,
    WalletAutoFillUpErrorBottomFragment.OnFragmentInteractionListener,
    QrCodeScannerFragment.OnFragmentInteractionListener,
    QrCodeInputBottomFragment.OnFragmentInteractionListener,
    ObjectsMultiRentFragment.OnFragmentInteractionListener,
    ClusterItemsBottomDialogFragmentNew.OnFragmentInteractionListener,
    StationObjectsBottomDialogFragment.OnFragmentInteractionListener,
    FilterModelsBottomDialogFragment.OnFragmentInteractionListener,
    CommandBottomSheetFragment.OnFragmentInteractionListener,
    OfficeInfoBottomDialogFragment.OnFragmentInteractionListener,
    ObjectKickSharingSelectedInfoFragment.OnFragmentInteractionListener,
    KickSharingPreRentFinishBottomFragment.OnFragmentInteractionListener,
    RentResultBottomFragment.OnFragmentInteractionListener,
    MapMultiFragment.OnFragmentInteractionListener {

    /**
     * The finish-rent camera flow returns a RentSummaryView or null. A summary opens the rent
     * summary dialog, and the object list is refreshed on every return, including a cancelled one.
     */
    private val rentalFinishCameraLauncher = registerForActivityResult(KickSharingFinishRentCameraActivityContract()) {
        if (it != null) showRentSummaryBottomDialog(it)
        updateObjectsList()
    }
    /**
     * The list is refreshed only when the rent-start screen returns exactly true; null or false
     * leaves it as it is.
     */
    private val rentStartActivityLauncher = registerForActivityResult(KickSharingRentStartActivityContract()) {
        if (it == true) updateObjectsList()
    }

    @Inject
    lateinit var mainRentViewModelFactory: MainRentViewModelFactory

    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory

    @Inject
    lateinit var serverNotificationsViewModelFactory: ServerNotificationsViewModelFactory

    @Inject
    lateinit var supportContactsViewModelFactory: SupportContactsLoadingViewModelFactory

    @Inject
    lateinit var stationInfoLoadingViewModelFactory: StationInfoLoadingViewModelFactory

    @Inject
    lateinit var geoPointInfoLoadingViewModelFactory: GeoPointInfoLoadingViewModelFactory

    @Inject
    lateinit var navigationController: NavigationKickController

    /**
     * Set first in onCreate, before any helper that reads views through it.
     */
    lateinit var binding: ActivityMainScooterBinding
    /**
     * Internal so that collectors in the same module, such as mainRentScreenIntentsCollector, can
     * reach it.
     */
    internal lateinit var viewModel: MainRentViewModel
    private lateinit var menuViewModel: MenuViewModel
    private lateinit var serverNotificationsViewModel: ServerNotificationsViewModel
    private lateinit var supportContactsViewModel: SupportContactsLoadingViewModel
    private lateinit var stationInfoLoadingViewModel: StationInfoLoadingViewModel
    /**
     * Holds the object id of the last support request so a retry after a loading error can ask for
     * the same object again. It is reset to null once an error has been shown.
     */
    private var supportObjectId: Long? = null
    internal lateinit var geoPointInfoLoadingViewModel: GeoPointInfoLoadingViewModel
    /**
     * Wraps binding.bottomContainer and is set in initBottomSheet. The InitState observer
     * collapses it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var permissionLocationHelper: PermissionLocationHelper

    internal lateinit var menuDrawerAdapter: MenuDrawerAdapter

    /**
     * The order matters: initViewModels must run before initBottomSheet and the other helpers,
     * because they call the view models. The InitState observer touches bottomSheetBehavior before
     * initBottomSheet runs, but LiveData only delivers once the activity is STARTED, and by then
     * onCreate has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainScooterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Records a trace for the first rendered frame of the root view under the given name.
        PerformanceUtils.addTraceForTheFirstFrameDoneRendering(binding.root, "main_kick_activity")

        initViews()
        initViewModels()
        initBottomSheet()
        initNavigationView()
        navigationController.initMapFragment()
        initLocationManagers()
        // On a cold start the push dialog is shown with a delay, so the map and the fragments can
        // settle first.
        handleDataPushDialog(intent, true)

        // Returning true means the back press was consumed here. Returning false leaves it to the
        // default handling.
        onBackButtonPressed(this) {
            val drawer = binding.drawerLayout

            when {
                // on menu on start screen
                drawer.isDrawerOpen(GravityCompat.START) -> {
                    drawer.closeDrawer(GravityCompat.START)
                    return@onBackButtonPressed true
                }

                // When the map fragment is present and an object is selected in free mode, back
                // behaves like a tap on the map and clears the selection.
                supportFragmentManager.findFragmentByTag("map") != null -> {
                    // on rent on selected model on screen
                    if (viewModel.isCurrentStateFreeSelected()) {
                        viewModel.onMapClick()
                        return@onBackButtonPressed true
                    }
                }
            }
            // Any other case, including the map being present with no free selection, is not
            // consumed.
            return@onBackButtonPressed false
        }
    }

    /**
     * Fires when the activity already exists and receives a new intent. Push data here is shown at
     * once, and deep links are checked again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDataPushDialog(intent)
        checkDeepLinks()
    }

    private fun initViews() {
        // A click on a label switches to its flow and a long click switches to booking.
        binding.menuHeaderLayout.boshSwitcher.setOnClickListeners(
            onItemClick = { menuViewModel.onMenuBoshSwitchSharing() },
            onItemLong = {
                menuViewModel.onMenuBoshSwitchBooking()
            }
        )
    }

    /**
     * Creates every view model through its injected factory and subscribes the activity to them.
     * Event-style LiveData is cleared inside its observer, so a new subscription after recreation
     * does not replay it.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(this, mainRentViewModelFactory)[MainRentViewModel::class.java]
        menuViewModel = ViewModelProvider(this, menuViewModelFactory)[MenuViewModel::class.java]
        // Tells the menu which flow is active, so the switcher and the drawer reflect kick
        // sharing.
        menuViewModel.setActiveFlow(KickSharing)

        serverNotificationsViewModel = ViewModelProvider(this, serverNotificationsViewModelFactory)[ServerNotificationsViewModel::class.java]
        supportContactsViewModel = ViewModelProvider(this, supportContactsViewModelFactory)[SupportContactsLoadingViewModel::class.java]
        stationInfoLoadingViewModel = ViewModelProvider(this, stationInfoLoadingViewModelFactory)[StationInfoLoadingViewModel::class.java]
        geoPointInfoLoadingViewModel = ViewModelProvider(this, geoPointInfoLoadingViewModelFactory)[GeoPointInfoLoadingViewModel::class.java]

        // Each rent state decides which bottom fragments stay visible. InitState collapses the
        // sheet and hides both the selected-object and multi-rent fragments. FreeState hides the
        // multi-rent fragment and keeps the selected-object fragment only in selected mode.
        // ManageState hides only the selected-object fragment.
        viewModel.currentRentStateLiveData.observe(this) {
            when (it) {
                is InitState -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    navigationController.hideSelectedObjectInfoFragment()
                    navigationController.hideBottomMultiRentFragment()
                }
                is FreeState       -> {
                    navigationController.hideBottomMultiRentFragment()
                    if (!it.isSelectedMode) navigationController.hideSelectedObjectInfoFragment()
                }
                is ManageState     -> {
                    navigationController.hideSelectedObjectInfoFragment()
                }
            }
        }

        viewModel.progressDialogText.observe(this) { resStringEvent ->
            handleProgressDialogText(resStringEvent)
        }
        // The event is cleared before it is sent, so a new observer cannot report it a second
        // time.
        viewModel.sendAnalyticsCustomEvent.observe(this) {
            if (it != null) {
                viewModel.clearSendAnalyticsCustomEvent()
                sendAnalyticEvent(it)
            }
        }
        // The pair's first element is shown as the user name in the menu header. The second
        // element is not used here.
        viewModel.profileNamePhoneLiveData.observe(this) {
            if (it != null) binding.menuHeaderLayout.menuHeaderUserName.text = it.first
        }
        // An invalidated token logs the user out. Any other failure shows a snackbar whose retry
        // runs the callback stored under the same request tag, which is cleared first so the same
        // error is not handled twice.
        viewModel.currentRequestError.observe(this) { data ->
            data?.let {
                viewModel.clearCurrentError(it.requestTag)

                if (it.failure.isTokenInvalidate) logout()
                else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        it.failureAsNetworkResult,
                        binding.root, this,
                        retryClickListener = { _ ->
                            viewModel.applyRequestErrorCallback(it.requestTag)
                        }
                    )
                }
            }
        }
        // Only failed responses are reported. A success or null does nothing.
        viewModel.filterCompaniesResponseLiveData.observe(this) {
            if (it == null) return@observe

            if (!it.isSuccess) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(it,
                    binding.root, this
                )
            }
        }
        // An empty object list hides the multi-rent sheet, and a non-empty list shows or refreshes
        // it. A null response or null objects is ignored and leaves the sheet as it is.
        viewModel.personalObjectsLiveData.observe(this) {
            val objects = it?.objects ?: return@observe

            if (objects.isEmpty()) navigationController.hideBottomMultiRentFragment()
            else navigationController.showOrUpdateBottomMultiRentFragment(it)
        }
        // A non-null ObjectInfo shows or updates the selected-object fragment, and null hides it.
        viewModel.selectedObjectInfo.observe(this) {
            it?.let { objectInfo -> navigationController.showOrUpdateSelectedObjectInfoFragment(objectInfo) }
                ?: navigationController.hideSelectedObjectInfoFragment()
        }

        // The main-screen intent flow is collected only while the activity is at least STARTED,
        // through the collector built for this activity.
        launchWhenAtLeastLifecycleStateStarted {
            viewModel.mainRentScreenIntentsUiState.collect(mainRentScreenIntentsCollector(this@MainKickActivity))
        }
        serverNotificationsViewModel.apply {
            // Clears the flag before opening subscriptions, so the screen opens once for each
            // request.
            openSubscriptionsActivityIntent.observe(this@MainKickActivity) { isNeedToOpen ->
                if (isNeedToOpen == true) {
                    clearOpenSubscriptionsActivityIntent()
                    openSubscriptionsActivity("server_notification")
                }
            }
            // Only the first notification in the list is shown. Both buttons report its id to the
            // view model, with true for the main button and false for close.
            serverNotificationsList.observe(this@MainKickActivity) {
                if (!it.isNullOrEmpty()) {
                    val notificationEntity = it.first()
                    MaterialDialogsHelper.createAndShowServerNotificationDialog(
                        context = binding.root.context,
                        message = notificationEntity.message,
                        positiveButtonText = binding.root.context.resources.getString(R.string.server_notification_subscription_dialog_button_main_text),
                        hasCloseAction = true,
                        onPositiveClick = { handleShowServerNotification(notificationEntity.notificationId, true) },
                        onCloseClick = { handleShowServerNotification(notificationEntity.notificationId, false) },
                    )
                }
            }
        }
        supportContactsViewModel.apply {
            // A blank or null text hides the progress dialog, and any other text shows it. The
            // station and geo-point view models below follow the same rule.
            progressDialogText.observe(this@MainKickActivity) { text ->
                val textData = text?.getText(this@MainKickActivity)
                if (textData.isNullOrBlank().not()) {
                    showProgressDialog(textData.orEmpty())
                } else {
                    hideProgressDialog()
                }
            }
            // Opens the support sheet and then clears the event, so it does not open again when
            // the activity resubscribes.
            openSupportBottomDialogEvent.observe(this@MainKickActivity) {
                if (it != null) {
                    navigationController.openSupportBottomDialog(it)
                    clearOpenSupportBottomDialogEvent()
                }
            }
            supportContactsLoadingErrors.observe(this@MainKickActivity) {
                if (it == null) return@observe

                // The id is copied before the reset below, so the retry closure still asks for the
                // object that failed. For example, a failed request for object 42 keeps 42 here,
                // while supportObjectId and the view model selection become null.
                val retryObjectId = supportObjectId
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    it,
                    binding.root, this@MainKickActivity,
                    retryClickListener = {
                        setupSelectedObjectId(retryObjectId)
                        loadSupportContactsInfo()
                    }
                )

                // The error is cleared after the snackbar is shown so it is not shown again, and
                // the selected object id is reset to null; a retry sets it again.
                clearSupportContactsLoadingErrors()
                setupSelectedObjectId(null)
                supportObjectId = null
            }
        }

        stationInfoLoadingViewModel.apply {
            progressDialogText.observe(this@MainKickActivity) { text ->
                val textData = text?.getText(this@MainKickActivity)
                if (textData.isNullOrBlank().not()) {
                    showProgressDialog(textData.orEmpty())
                } else {
                    hideProgressDialog()
                }
            }
            // Station data opens the station objects dialog. The event is cleared afterwards so it
            // does not open a second time.
            openStationFullInfoBottomFragment.observe(this@MainKickActivity) { data ->
                if (data != null) {
                    navigationController.openStationObjectsInfoBottomDialog(data)
                    clearOpenStationFullInfoBottomFragmentEvent()
                }
            }

            // Uses the same error rules as the main view model, but the retry runs the callback on
            // the station view model.
            currentRequestError.observe(this@MainKickActivity) { data ->
                data?.let {
                    clearCurrentError(it.requestTag)

                    if (it.failure.isTokenInvalidate) logout()
                    else {
                        BottomDialogsHelper.showErrorCauseDialogSnackBar(
                            it.failureAsNetworkResult,
                            binding.root, this@MainKickActivity,
                            retryClickListener = { _ ->
                                applyRequestErrorCallback(it.requestTag)
                            }
                        )
                    }
                }
            }
        }

        geoPointInfoLoadingViewModel.apply {
            progressDialogText.observe(this@MainKickActivity) { text ->
                val textData = text?.getText(this@MainKickActivity)
                if (textData.isNullOrBlank().not()) {
                    showProgressDialog(textData.orEmpty())
                } else {
                    hideProgressDialog()
                }
            }
            // Same error handling, this time for geo-point info requests.
            currentRequestError.observe(this@MainKickActivity) { data ->
                data?.let {
                    clearCurrentError(it.requestTag)

                    if (it.failure.isTokenInvalidate) logout()
                    else {
                        BottomDialogsHelper.showErrorCauseDialogSnackBar(
                            it.failureAsNetworkResult,
                            binding.root, this@MainKickActivity,
                            retryClickListener = { _ ->
                                applyRequestErrorCallback(it.requestTag)
                            }
                        )
                    }
                }
            }
            // The event is cleared before the full-info dialog opens, so it is consumed only once.
            openGeoPointFullInfoBottomFragment.observe(this@MainKickActivity) { data ->
                if (data != null) {
                    clearOpenGeoPointFullInfoBottomFragmentEvent()
                    navigationController.openItemFullInfoBottomDialog(data)
                }
            }
        }

        // Runs here, not at the top of onCreate, because it needs viewModel to be assigned.
        checkDeepLinks()

        // start listening ui state of menu
        launchWhenAtLeastLifecycleStateStarted { menuViewModel.menuUiState.collect(menuUiStateCollector(this@MainKickActivity)) }
        launchWhenAtLeastLifecycleStateStarted { menuViewModel.menuBoshSwitcherUiState.collect(menuBoshSwitcherCollector(this@MainKickActivity)) }

        // Switching to another flow starts that flow's activity and finishes this one, so it does
        // not stay behind on the back stack. The event is cleared first so it is handled once.
        menuViewModel.onAnotherFlowSwitchEvent.observe(this) {
            if (it == null) return@observe
            menuViewModel.clearOnAnotherFlowSwitchEvent()
            startActivity(NavigationBetweenActivities.getIntentForFlowActivity(this, false, it))
            finish()
        }
    }

    /**
     * Tells the view model whenever the sheet becomes hidden or collapsed. Other states such as
     * expanded or dragging are ignored.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomContainer)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN,
                    BottomSheetBehavior.STATE_COLLAPSED -> viewModel.bottomSheetIsHidden()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Do nothing
            }
        })
    }

    /**
     * The block centres the map on the user's location and starts the server notifications. Both
     * depend on the helper running it, so without location permission and enabled location no
     * notifications are shown from here.
     */
    private fun initLocationManagers() {
        permissionLocationHelper = PermissionLocationHelper(this, supportFragmentManager = supportFragmentManager)
        permissionLocationHelper.launchIfLocationPermissionGrantedAndLocationEnabled({
            viewModel.enableGoogleMapLocationWithCenterMap()
            serverNotificationsViewModel.startShowingNotifications()
        }, launchFlagNeedRequest = false)
    }

    /**
     * Opens the start-side drawer by default and closes it when open is false. If the layout holds
     * no drawer with this id, nothing happens.
     */
    internal fun openDrawer(open: Boolean = true) {
        findViewById<DrawerLayout>(R.id.drawer_layout)?.apply {
            if (open) openDrawer(GravityCompat.START)
            else closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Builds the drawer: the menu list adapter, the header that opens the profile and the gallery
     * click handling.
     */
    private fun initNavigationView() {
        //build menu drawer items
        menuDrawerAdapter = MenuDrawerAdapter()
        binding.menuRecyclerView.adapter = menuDrawerAdapter
        binding.menuHeaderLayout.apply {
            root.changeEnabledState(true)
            // The header is disabled while the profile opens and is enabled again after 2000 ms,
            // so a second tap in that window cannot open the profile twice.
            root.setOnClickListener { view ->
                view.changeEnabledState(false)
                navigationController.openProfileActivity(this@MainKickActivity)
                Handler(Looper.getMainLooper()).postDelayed({ view.changeEnabledState(true) }, 2000)
            }
        }

        binding.menuGalleryLayout.setOnContentClickListener(::onMediaContentClicked)
    }

    /**
     * Public so it can be passed as a function reference to the gallery layout. It hands the click
     * to the navigation controller.
     */
    fun onMediaContentClicked(mediaContentClick: MediaContentClick) {
        navigationController.handleMediaContentClick(mediaContentClick)
    }

    /*
    QrCodeScannerFragment.OnFragmentInteractionListener
    */
    override fun openInputQRDialog(qrValue: String?) {
        navigationController.openBottomInputQRDialog(qrValue)
    }

    override fun closeInputQRDialog() {
        navigationController.closeBottomInputQRDialog()
    }

    /**
     * Simulates a back press to leave the current screen, then lets the view model select the
     * object. A null ObjectInfo is passed through unchanged.
     */
    override fun openObjectSelectedInfoFragment(objectInfo: ObjectInfo?) {
        performBackPress(this)
        viewModel.updateSelectedObjectWithObjectInfo(objectInfo)
    }

    /**
     * Hides the permission dialog once permission is granted. Otherwise onClickListener must be
     * non-null, because the dialog is shown with it and a null value throws.
     */
    override fun showCameraPermissionDialog(
        isPermissionGranted: Boolean,
        onClickListener: View.OnClickListener?,
        isPermanentlyDenied: Boolean,
        isCancelableDialog: Boolean,
    ) {
        if (isPermissionGranted) {
            navigationController.hideCameraPermissionDialog()
        } else {
            navigationController.showCameraPermissionDialog(onClickListener!!,
                isPermanentlyDenied, isCancelableDialog)
        }
    }

    override fun openPaymentsActivityAddingCard(sourceEvent: String) {
        navigationController.moveToPaymentsActivityAddingCard(this, sourceEvent)
    }

    override fun openPaymentsHistoryActivity(sourceEvent: String) {
        navigationController.moveToTheBoShHistoryScreen(this, sourceEvent)
    }

    override fun openPaymentsMainScreen(sourceEvent: String) {
        navigationController.moveToPaymentsMainScreen(this, sourceEvent)
    }

    /**
     * Closing a dialog acts like a tap on the map, which resets the selection state in the view
     * model.
     */
    override fun onDialogDismiss() {
        viewModel.onMapClick()
    }

    /*
    ClusterItemsBottomDialogFragmentNew.OnFragmentInteractionListener
    */

    override fun openItemFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed) {
        navigationController.openItemFullInfoBottomDialog(fullDescriptionDataSealed)
    }

    override fun showObjectFromCluster(objectsFreeCoords: ObjectsFreeCoords, clusterInfo: FreeMarker.FreeObjectsCluster) {
        viewModel.showObjectFromCluster(objectsFreeCoords, clusterInfo)
    }

    override fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long) {
        viewModel.showObjectFromStation(objectsFreeCoords, stationId)
    }

    /**
     * Object updates are refreshed by starting the view model's update timer, not by a single
     * fetch.
     */
    override fun updateObjectsList() {
        viewModel.startTimerForUpdates()
    }

    /**
     * A filter change uses the same refresh as the object list.
     */
    override fun updateFilters() = updateObjectsList()

    override fun openModelInfoBottomFragment(
        modelShowedInfo: ModelShowedInfo,
        analyticsBundleData: AnalyticsBundleData
    ) {
        navigationController.openModelInfoBottomFragment(modelShowedInfo, analyticsBundleData)
    }

    override fun sendQrCode(value: String) {
        navigationController.sendQrCode(value)
    }

    override fun onCloseQrDialog() {
        navigationController.onCloseQrDialog()
    }

    /**
     * Makes the given object id the active personal object in the view model.
     */
    override fun updateMapPersonalObjects(mObjects: MutableList<ObjectInfo>, selectedObjectId: Long) {
        viewModel.changeActivePersonalObjectId(selectedObjectId)
    }

    /**
     * Opens the summary when a finished rent produced one, and refreshes the object list in every
     * case, the same as the finish-rent launcher.
     */
    override fun updateRentStates(data: RentSummaryView?) {
        if (data != null) {
            showRentSummaryBottomDialog(data)
        }
        updateObjectsList()
    }

    /**
     * Tags the summary dialog with the kick-sharing chapter name for analytics.
     */
    private fun showRentSummaryBottomDialog(data: RentSummaryView) {
        navigationController.showRentSummaryBottomDialog(data,
            analyticsBundleData = AnalyticsBundleData(
                currentLeaveEvent = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing)
            )
    }

    /**
     * Sets the station as the selection, then loads its objects. The result arrives through
     * openStationFullInfoBottomFragment, which opens the dialog.
     */
    internal fun openStationInfoFragment(stationItem: StationItem) {
        stationInfoLoadingViewModel.setupSelectedObjectId(stationItem)
        stationInfoLoadingViewModel.loadStationObjectsData()
    }

    /**
     * Remembers the id for error retries, then starts loading. The support sheet opens through
     * openSupportBottomDialogEvent when the data arrives.
     */
    override fun openSupportBottomFragment(objectId: Long) {
        supportObjectId = objectId
        supportContactsViewModel.setupSelectedObjectId(objectId)
        supportContactsViewModel.loadSupportContactsInfo()
    }

    /**
     * Moves to ManageState, and the rent state observer then hides the selected-object fragment.
     */
    override fun updateMyObjectsList(objectId: String) = viewModel.updateCurrentRentState(ManageState())

    override fun openPreviewReservedBottomDialog() {
        navigationController.showAgreementBottomDialogFragment()
    }

    override fun openTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel) {
        navigationController.showTariffWarningBottomDialogFragment(dialogSimpleModel)
    }

    override fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo) {
        navigationController.openRegistrationScreen(profileRegistrationInfo)
    }

    override fun openRentStartActivity(objectInfo: ObjectInfo) {
        rentStartActivityLauncher.launch(KickSharingRentStartActivityInputSettings(objectInfo))
    }

    /**
     * Starts the finish-rent camera flow with the object and the user's last known position. Its
     * result is handled by rentalFinishCameraLauncher.
     */
    override fun openRentStopActivity(objectInfo: ObjectInfo) {
        rentalFinishCameraLauncher.launch(KickSharingFinishRentCameraActivityInputSettings(
            "finish_rent",
            666,
            objectInfo,
            viewModel.userLastLatLng)
        )
    }

    override fun openPreRentFinishBottomDialog(objectInfo: ObjectInfo) {
        navigationController.openPreRentFinishBottomDialog(objectInfo)
    }

    /**
     * Goes back to FreeState with isRentNeedToBeStarted set, so the user can pick another object.
     * The state observer hides the multi-rent sheet.
     */
    override fun addMoreObjectToRent() = viewModel.updateCurrentRentState(FreeState(isRentNeedToBeStarted = true))

    override fun openBottomSingleTariffInfo(tariffContent: String) {
        navigationController.openBottomSingleTariffInfo(tariffContent = tariffContent)
    }

    override fun openDocumentView(document: Document) {
        navigationController.openReaderDocumentView(document)
    }

    override fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo, analyticsBundleData: AnalyticsBundleData) = navigationController.openBottomFullTariffScreen(tariffFullInfo, analyticsBundleData)

    override fun showBottomDialogWithObjectCommand(commandSharingData: CommandSharingData) {
        navigationController.openCommandSenderBottomFragment(commandSharingData)
    }

    override fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo) {
        navigationController.showInsuranceRentalCurrentFragment(insuranceInfo)
    }

    override fun openInstructionsScreen(objectInfo: ObjectInfo, isRentFinishShow: Boolean, sourceEvent: String) {
        navigationController.openInstructionsScreen(objectInfo, isRentFinishShow, sourceEvent)
    }

    override fun openRentalDebtorBottomDialogFragment(messageError: String?,
                                                      onClickListener: View.OnClickListener?,
                                                      onDialogDismissListener: View.OnClickListener?) {
        navigationController.openBottomDialogRentalDebtor(messageError, onClickListener, onDialogDismissListener)
    }

    override fun updateBottomSheetPeekHeight(peekHeight: Int) {
        navigationController.updateBottomSheetPeekHeight(peekHeight)
    }

    override fun setExpandedObjectMultiRentFragment() {
        navigationController.setExpandedObjectMultiRentFragment()
    }

    /**
     * Clears the stored auth in the view model before opening the login screen, so the login
     * screen does not see the old session.
     */
    fun logout() {
        viewModel.clearAuth()
        navigationController.moveToLoginActivity(this,true)
    }

    override fun openSubscriptionsActivity(sourceEvent: String) {
        navigationController.moveToSubscriptionActivity(this, sourceEvent)
    }

    /**
     * Only calls the platform implementation. Push dialogs and deep links are handled in the
     * single-argument onNewIntent.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
    }

    //for push notifications
    private fun handleDataPushDialog(intent: Intent?, withDelay: Boolean = false) {
        intent?.let { it ->
            val data = if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelableExtra(DataPushDialogInfo.tag, DataPushDialogInfo::class.java)
            } else {
                it.getParcelableExtra<Parcelable>(DataPushDialogInfo.tag) as? DataPushDialogInfo
            }
            data?.let {
                Timber.e("data = $it")
                val dialogInfo = PushDialogsMapper.getDataPushDialogOrNull(it)
                dialogInfo?.let {
                    // The QR dialog and an open drawer are closed first, so the push dialog is not
                    // shown beneath them.
                    navigationController.onCloseQrDialog()
                    val drawer = binding.drawerLayout
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START)
                    }
                    if (withDelay) {
                        // The delay runs in lifecycleScope, so the dialog is not opened if the
                        // activity is destroyed within the 3000 ms.
                        lifecycleScope.launch {
                            delay(3000L)
                            navigationController.openDataPushDialog(dialogInfo)
                        }
                    } else this.navigationController.openDataPushDialog(dialogInfo)
                }
            }
        }
    }

    /**
     * Any exception from the deep-link check is reported as non-fatal instead of crashing the
     * screen. When the callback gets true, the push notifications history opens.
     */
    private fun checkDeepLinks() {
        try {
            viewModel.checkDeepLinks {
                if (it) navigationController.moveToThePushNotificationsHistoryFragment(this, "push")
            }
        } catch (e: Exception) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
        }
    }

    companion object {
        /**
         * Builds the intent for this screen and adds the push dialog extra only when one is given.
         * handleDataPushDialog later reads it under the same tag.
         */
        fun newInstance(context: Context, dataPushDialogInfo: DataPushDialogInfo? = null): Intent {
            return Intent(context, MainKickActivity::class.java).apply {
                dataPushDialogInfo?.let { this.putExtra(DataPushDialogInfo.tag, it) }
            }
        }
        /**
         * Builds a plain intent with no extras, so no push dialog is shown when the screen opens.
         */
        fun newAuthorizedInstance(context: Context): Intent {
            return Intent(context, MainKickActivity::class.java)
        }
    }
}
