/*
 * Hosts the booking flow: it is the listener for each booking fragment and dialog, and passes
 * almost every request straight to the injected navigation controller. onCreate inflates the
 * binding, wires the drawer header, creates the view models and their observers, builds the drawer
 * menu, opens the initial booking screen and then handles the launch intent. Later intents come in
 * through onNewIntent and reach the same handleIntent. newIntentCaller is shared by the two
 * onNewIntent overloads. supportObjectId links a support-contacts request to the retry offered
 * when that request fails.
 */
package io.dalnorio.rightcar.presentation.activities.booking.main

import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityMainBookingBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.extensions.applyIntent
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.handleDeeplinkActions
import io.dalnorio.rightcar.extensions.initDrawerMenu
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.onBackButtonPressed
import io.dalnorio.rightcar.presentation.activities.constructor.MenuBoshSwitcherCollector
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.presentation.common.NavigationBookingNewController
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateFragment
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsBottomFragment
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporaryData
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporarySearchResultData
import io.dalnorio.rightcar.presentation.fragments.booking.searchMap.BookingSearchMapFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.createResult.BookingCreateResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsBottomDialogFragmentNew
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModel
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModel
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModelFactory
import io.dalnorio.rightcar.pushes.DataPushDialogInfo
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.menu.MenuDrawerAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.map.PushDialogsMapper
import io.dalnorio.rightcar.utils.performance.PerformanceUtils
import io.dalnorio.rightcar.utils.rental.flows.Booking
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Callbacks from the implemented listener interfaces mostly forward their arguments unchanged to
 * navigationController, so screen changes are made there rather than in this class.
 */
class BookingActivity : BaseActivity(),
    BookingMainFragment.OnFragmentInteractionListener,
    BookingSearchFragment.OnFragmentInteractionListener, //фрагмент поиска (объектов)
    BookingSearchMapFragment.OnFragmentInteractionListener, //фрагмент карты для поиска (объектов)
    ClusterItemsBottomDialogFragmentNew.OnFragmentInteractionListener, //диалог со списком объектов в кластере
    BookingCreateResultBottomFragment.OnFragmentInteractionListener, //диалог/фрагмент с результатом создания бронирования
    BookingCreateFragment.OnFragmentInteractionListener, //фрагмент создания бронирования
    BookingRentalFragment.OnFragmentInteractionListener,
    BookingRentalStopPhotosFragment.OnFragmentInteractionListener,
    BookingInviteViewFragment.OnFragmentInteractionListener,
    BookingParticipantsBottomFragment.OnFragmentInteractionListener {



    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, BookingActivity::class.java)
        }

        /**
         * The push dialog info is stored under DataPushDialogInfo.tag only when it is non-null;
         * with null the intent is the same as the one-argument variant's.
         */
        fun newInstance(
            context: Context,
            dataPushDialogInfo: DataPushDialogInfo?
        ): Intent {
            return Intent(context, BookingActivity::class.java).apply {
                dataPushDialogInfo?.let { putExtra(DataPushDialogInfo.tag, it) }
            }
        }

    }

    /**
     * Assigned in onCreate before any other setup step; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBookingBinding
    private lateinit var menuDrawerAdapter: MenuDrawerAdapter

    @Inject
    lateinit var navigationController: NavigationBookingNewController

    @Inject
    lateinit var mainRentViewModelFactory: BookingViewModelFactory
    /**
     * Created in initViewModels; logout and handleIntent use it, so they must not run before that
     * call.
     */
    lateinit var viewModel: BookingViewModel

    @Inject
    lateinit var menuViewModelFactory: MenuViewModelFactory
    private lateinit var menuViewModel: MenuViewModel

    @Inject
    lateinit var supportContactsViewModelFactory: SupportContactsLoadingViewModelFactory
    private lateinit var supportContactsViewModel: SupportContactsLoadingViewModel

    @Inject
    lateinit var serverNotificationsViewModelFactory: ServerNotificationsViewModelFactory
    private lateinit var serverNotificationsViewModel: ServerNotificationsViewModel

    /**
     * Non-null only while the two-argument onNewIntent is running its super call, so a
     * one-argument delivery made at any other time passes null to handleIntent.
     */
    private var newIntentCaller: ComponentCaller? = null
    /**
     * Object id of the last support-contacts request, kept so the error snack bar can retry with
     * it; reset to null once an error has been shown.
     */
    private var supportObjectId: Long? = null



    /**
     * Both onNewIntent overloads are overridden so an intent delivered through either one reaches
     * handleIntent once. The two-argument overload keeps its caller for the one-argument overload
     * to forward to applyIntent.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        newIntentCaller = caller
        super.onNewIntent(intent, caller)
        // Reset so a later one-argument delivery cannot forward a stale caller.
        newIntentCaller = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // No delay here, unlike the launch path in onCreate, because the activity is already on
        // screen when a new intent arrives.
        handleIntent(intent, newIntentCaller)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBookingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        PerformanceUtils.addTraceForTheFirstFrameDoneRendering(binding.root, "main_booking_activity")

        // The menu collector registered in initViewModels uses menuDrawerAdapter, which is created
        // only in initNavigationView, so that collector must not run before initNavigationView has
        // been called.
        initViews()
        initViewModels()
        initNavigationView()
        // The initial booking screen is requested before handleIntent, so any screen or dialog
        // opened by the launch intent is requested after it.
        navigationController.initNavigationWithBookingMain()

        // withDelay makes a push dialog from the launch intent wait 3000 ms before it opens.
        handleIntent(intent, withDelay = true)

        // The lambda returns true only after it has closed an open start drawer; it returns false
        // when the drawer is already closed.
        onBackButtonPressed(this){
            return@onBackButtonPressed binding.drawerLayout.run {
                if (isDrawerOpen(GravityCompat.START)) {
                    closeDrawer(GravityCompat.START)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Looks the drawer up by id instead of through binding and does nothing if the view is
     * missing; open = false closes the start drawer instead.
     */
    fun openDrawer(
        open: Boolean = true
    ) {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout) ?: return
        if (open) drawerLayout.openDrawer(GravityCompat.START) else drawerLayout.closeDrawer(GravityCompat.START)

    }


    private fun initViews(){
        // A short tap switches the menu to sharing and a long press switches it to booking, both
        // through menuViewModel.
        binding.menuHeaderLayout.boshSwitcher.setOnClickListeners(
            onItemClick =  {
                menuViewModel.onMenuBoshSwitchSharing()
            },
            onItemLong = {
                menuViewModel.onMenuBoshSwitchBooking()
            },
        )
    }

    private fun initNavigationView() {
        //меню
        menuDrawerAdapter = MenuDrawerAdapter()
        binding.menuRecyclerView.adapter = menuDrawerAdapter

        // Locked closed, the drawer cannot be swiped open by the user, but openDrawer can still
        // open it programmatically.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        //заголовок - хэдэр
        binding.menuHeaderLayout.root.changeEnabledState(true)

        // The header disables itself and is re-enabled on the main looper 2000 ms later, so
        // repeated taps in that window cannot open the profile screen twice.
        binding.menuHeaderLayout.root.setOnClickListener {
            it.changeEnabledState(false)
            navigationController.openProfileActivity(this)
            Handler(Looper.getMainLooper()).postDelayed({
                it.changeEnabledState(true)

            }, 2000)
        }


        binding.menuGalleryLayout.setOnContentClickListener { mediaContentClick ->
            onMediaContentClicked(mediaContentClick)
        }

    }


    override fun logout() {
        // Auth data is cleared before moving to login, and the login move also asks for the
        // launcher to be started.
        viewModel.clearAuth()
        navigationController.moveToLoginActivity(this, isNeedStartLauncher = true)
    }

    override fun openBookingSearchScreen(){
        navigationController.openBookingSearchScreen()
    }

    override fun openBookingViewScreen(bookingId: String) {
        navigationController.openBookingViewScreen(bookingId)
    }

    override fun onMediaContentClicked(mediaContentClick: MediaContentClick) {
        navigationController.handleMediaContentClick(mediaContentClick)
    }

    override fun openAboutAsScreen(sourceEvent: String) {
        navigationController.moveToTheAboutUsActivity(this, sourceEvent)
    }

    //BookingMainFragment.OnFragmentInteractionListener
    override fun openMyBookingsScreen(sourceEvent: String){
        navigationController.openMyBookingsScreen(sourceEvent)
    }

    override fun openBookingCreateScreen(temporaryData: TemporaryData) {
        navigationController.openBookingCreateScreen(temporaryData)
    }

    //BookingSearchFragment.OnFragmentInteractionListener
    override fun openBookingSearchMapResultsScreen(temporarySearchResultData: TemporarySearchResultData) {
        navigationController.openBookingSearchMapResultScreen(temporarySearchResultData)
    }



    //BookingSearchMapFragment.OnFragmentInteractionListener
    override fun goToMainScreen() {
        navigationController.goToMainScreen()
    }

    override fun showObjectFromCluster(
        objectsFreeCoords: ObjectsFreeCoords,
        clusterInfo: FreeMarker.FreeObjectsCluster
    ) {
        navigationController.updateDataAfterSelectObjectInCluster(objectsFreeCoords, clusterInfo)
    }

    //ClusterItemsBottomDialogFragmentNew.OnFragmentInteractionListener
    override fun onDialogDismiss() {

    }

    /**
     * Nothing opens here directly: the result arrives later through openSupportBottomDialogEvent,
     * or through supportContactsLoadingErrors, which uses the stored id for its retry.
     */
    override fun openSupportBottomFragment(objectId: Long) {
        supportObjectId = objectId
        supportContactsViewModel.setupSelectedObjectId(objectId)
        supportContactsViewModel.loadSupportContactsInfo()

    }

    override fun openRouteFullInfoBottomDialog(
        fullDescriptionDataSealed: FullDescriptionDataSealed,
    ) {
        navigationController.openItemFullInfoBottomDialog(fullDescriptionDataSealed)
    }

    //BookingCreateResultBottomFragment.OnFragmentInteractionListener
    override fun openBookingCreateResulDialog(bookingCreateBookingData: BookingCreateBookingData) {
        navigationController.showBookingCreateResultBottomDialog(bookingCreateBookingData)
    }



    //BookingCreateFragment.OnFragmentInteractionListener
    override fun openChangePaymentMethodScreen() {
        navigationController.openChangePaymentMethodScreen()
    }

    override fun openPaymentWebFragment(redirectUrl: String, withGoToMain: Boolean) {
        // The payment page is requested first; with withGoToMain the main screen is requested
        // right after it.
        navigationController.openPaymentWebScreen(redirectUrl)
        if (withGoToMain) {
            navigationController.goToMainScreen()
        }

    }

    //BookingRentalFragment.OnFragmentInteractionListener
    override fun openBookingRentalStopPhotosScreen(bookingRentalStopPhotosBundle: BookingRentalStopPhotosBundle) {
        navigationController.openBookingRentalStopPhotosScreen(bookingRentalStopPhotosBundle)
    }

    override fun openBookingParticipantsScreen(bookingParticipantsParcelable: BookingParticipantsParcelable) {
        navigationController.openBookingParticipantsBottomDialog(bookingParticipantsParcelable)
    }

    override fun openDocumentView(document: Document) {
        navigationController.openDocumentView(document)
    }

    //BookingRentalStopPhotosFragment.OnFragmentInteractionListener
    override fun handleTimerDownAtFeedbackScreen() {
        navigationController.goToMainScreen()
    }

    override fun openBookingFinishResultDialog(bookingFinishResultDialog: BookingFinishResultSealed.BookingFinishResult) {
        // The main screen is requested before the result dialog, so the dialog is shown after that
        // navigation.
        navigationController.goToMainScreen()
        navigationController.showBookingFinishResultBottomDialog(bookingFinishResultDialog)
    }

    private fun initViewModels(){
        // Each view model comes from a provider scoped to this activity, built with its injected
        // factory.
        serverNotificationsViewModel = ViewModelProvider(this, serverNotificationsViewModelFactory).get(
            ServerNotificationsViewModel::class.java)
        supportContactsViewModel = ViewModelProvider(this, supportContactsViewModelFactory).get(
            SupportContactsLoadingViewModel::class.java)
        // Marks Booking as the active flow for the menu before any menu state is collected.
        menuViewModel = ViewModelProvider(this, menuViewModelFactory).get(MenuViewModel::class.java).also{ menuViewModel ->
            menuViewModel.setActiveFlow(Booking)
        }

        viewModel = ViewModelProvider(this, mainRentViewModelFactory).get(BookingViewModel::class.java)
        viewModel.progressDialogText.observe(this) { progressDialogText ->
            handleProgressDialogText(progressDialogText)
        }
        // Only the first element of the pair, the user name, is shown in the drawer header; a null
        // pair leaves the header unchanged.
        viewModel.profileNamePhoneLiveData.observe(this) { profileNamePhone ->
            profileNamePhone?.let {
                val userName = it.first
                binding.menuHeaderLayout.menuHeaderUserName.text = userName
            }
        }

        viewModel.currentRequestError.observe(this) { errorInFlow ->
            errorInFlow?.let {
                // The error is cleared by its request tag before it is handled, so the same error
                // is not handled again. An invalidated token logs out; any other failure shows a
                // snack bar whose retry reruns the callback stored for that tag.
                viewModel.clearCurrentError(errorInFlow.requestTag)
                if (errorInFlow.failure.isTokenInvalidate)
                    logout()
                else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = errorInFlow.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = this,
                        retryClickListener = {
                            viewModel.applyRequestErrorCallback(errorInFlow.requestTag)
                        }
                    )
                }
            }
        }

        //подписка на события
        serverNotificationsViewModel.openSubscriptionsActivityIntent.observe(this) { isOpen ->
            if (isOpen == true) {
                // Cleared before navigating, so the subscription screen opens once for each event.
                serverNotificationsViewModel.clearOpenSubscriptionsActivityIntent()
                navigationController.moveToSubscriptionActivity(this, "server_notification")
            }
        }

        serverNotificationsViewModel.serverNotificationsList.observe(this) { list ->
            if (list.isNullOrEmpty()) return@observe
            // Only the first notification in the list is shown; null or empty lists show nothing.
            // Both buttons report the notification id, with isOpenAction telling the view model
            // which button was chosen.
            val serverNotification = list.first()


            MaterialDialogsHelper.createAndShowServerNotificationDialog(
                context = binding.root.context,
                message = serverNotification.message,
                positiveButtonText = binding.root.context.resources.getString(R.string.server_notification_subscription_dialog_button_main_text),
                hasCloseAction = true,
                onPositiveClick = {
                    serverNotificationsViewModel.handleShowServerNotification(serverNotification.notificationId, isOpenAction = true)
                },
                onCloseClick = {
                    serverNotificationsViewModel.handleShowServerNotification(serverNotification.notificationId, isOpenAction = false)
                },
            )

        }

        //управление переходами на нужные экраны из вьюмодели
        launchWhenAtLeastLifecycleStateStarted(owner = this){
            // Navigation requests emitted by the view model are passed to
            // MainRentScreenIntentsCollector together with this activity.
            viewModel.mainRentScreenIntentsUiState.collect(
                MainRentScreenIntentsCollector(activity = this@BookingActivity))
        }

        supportContactsViewModel.progressDialogText.observe(this) { progressDialogText ->
            progressDialogText?.getText(this).let {
                // A null value from getText and a blank string both hide the progress dialog; any
                // other text shows it.
                if (!it.isNullOrBlank()) showProgressDialog(it) else hideProgressDialog()
            }
        }

        supportContactsViewModel.openSupportBottomDialogEvent.observe(this) { supportContactsResponseData ->
            supportContactsResponseData ?: return@observe
            navigationController.openSupportBottomDialog(supportContactsResponseData)
            // Cleared after opening, so the same contacts data does not open the dialog twice.
            supportContactsViewModel.clearOpenSupportBottomDialogEvent()
        }

        supportContactsViewModel.supportContactsLoadingErrors.observe(this) { errorData ->
            errorData ?: return@observe
            // The id is copied before supportObjectId is reset below, so a later retry still uses
            // the failed request's id; for example, a failed request for object 42 reloads object
            // 42 when retried.
            val retryObjectId = supportObjectId
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                rootView = binding.root,
                networkResult = errorData,
                activity = this@BookingActivity,
                retryClickListener = {
                    supportContactsViewModel.setupSelectedObjectId(retryObjectId)
                    supportContactsViewModel.loadSupportContactsInfo()
                }
            )

            // The error, the selected id and supportObjectId are all reset, so the next request
            // starts with no leftover state.
            supportContactsViewModel.clearSupportContactsLoadingErrors()
            supportContactsViewModel.setupSelectedObjectId(null)
            supportObjectId = null
        }


        //обработка меню
        launchWhenAtLeastLifecycleStateStarted(owner = this) {
            // Every menu state rebuilds the whole drawer menu. Only the wallet flag comes from the
            // state, and both subscription flags are fixed to false here. The gallery is shown
            // only when the state has media content.
            menuViewModel.menuUiState.collect { menuUiState ->

                menuDrawerAdapter.updateData(
                    initDrawerMenu(
                        this@BookingActivity,
                        navigationController,
                        menuUiState.isPaymentsWalletEnabled,
                        isSubscriptionEnabled = false,
                        isSubscriptionEnabledAndActive = false
                    )
                )

                if (menuUiState.mediaContent.isNotEmpty()){
                    binding.menuGalleryLayout.changeVisibility(true)
                    binding.menuGalleryLayout.updateData(menuUiState.mediaContent)
                }else{
                    binding.menuGalleryLayout.changeVisibility(false)
                }
            }
        }


        //обработчик bosch свича

        launchWhenAtLeastLifecycleStateStarted(owner = this) {
            // Bosch switcher states are handled by MenuBoshSwitcherCollector with this activity.
            menuViewModel.menuBoshSwitcherUiState.collect(
                MenuBoshSwitcherCollector(activity = this@BookingActivity))
        }

        //слушатель переключения с одного флоу на другой
        menuViewModel.onAnotherFlowSwitchEvent.observe(this) { flow ->
            flow?.let {
                // The event is cleared, the chosen flow's activity is started and this activity
                // finishes, so back navigation does not return to the booking flow.
                menuViewModel.clearOnAnotherFlowSwitchEvent()
                startActivity(NavigationBetweenActivities.getIntentForFlowActivity(this, isNeedStartIntent = false, flow = it))
                this.finish()
            }
        }
    }

    /**
     * Applies the intent first, then tries the intent's own deeplink actions. The view model's
     * deeplink checks run only when neither deeplink callback fired. withDelay affects only the
     * push dialog.
     */
    private fun handleIntent(
        intent: Intent,
        caller: ComponentCaller? = null,
        withDelay: Boolean = false
    ) {
        applyIntent(intent, caller)
        // This flag is checked right after handleDeeplinkActions returns, so only callbacks that
        // run during that call stop the view model checks.
        var isProcessed = false
        intent.handleDeeplinkActions(
            onDeepLinkDataPushReady = {
                isProcessed = true
                PushDialogsMapper.getDataPushDialogOrNull(it)?.let { dataPushDialog ->
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
                    if (withDelay) {
                        // Launched in lifecycleScope, so the delayed dialog is dropped if the
                        // activity is destroyed within the 3000 ms.
                        lifecycleScope.launch {
                            delay(3000)
                            navigationController.openDataPushDialog(dataPushDialog)
                        }
                    } else {
                        navigationController.openDataPushDialog(dataPushDialog)
                    }
                }

            },
            onDeepLinkBookingCheckPaymentReady = {
                isProcessed = true
                navigationController.openBookingViewScreen(it)
            },
        )

        if (isProcessed) return

        // Exceptions from the deeplink checks are reported to Crashlytics as non-fatal instead of
        // being thrown to the caller. A blank invite key opens nothing, and a push deeplink opens
        // the push history with the source "push".
        try {
            viewModel.checkDeepLinks(
                onBookingInviteReady = { inviteKey ->
                    if (inviteKey.isNotBlank()) navigationController.openBookingInviteViewScreen(
                        inviteKey
                    )
                },
                isPushDeeplink = {
                    if (it) navigationController.moveToThePushNotificationsHistoryFragment(
                        this,
                        "push"
                    )
                }
            )
        } catch (throwable: Exception) {
            CrashlyticsUtils.sendThrowableNonFatal(throwable)
        }
    }


}
