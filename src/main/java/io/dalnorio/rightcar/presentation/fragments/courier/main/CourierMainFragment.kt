/*
 * Drives the courier main screen: it inflates the layout, sends taps either to
 * CourierMainViewModel or to the host through OnFragmentInteractionListener, and draws the view
 * model's state. Some taps call view model handlers; others read the current courierMainSimUiState
 * value and pass ids straight to the host. The view model answers through LiveData for progress,
 * errors and one-time navigation events, and through a state flow that handleUiState draws.
 * handleUiState redraws only the sections whose fields changed since previewStateUI. Each one-time
 * event is cleared in the view model before it is acted on, and initViews must run before
 * initViewModels because drawing the state uses commandsAdapter.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCourierMainBinding
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.ui_states.CourierMainUiState
import io.dalnorio.rightcar.presentation.ui_states.SubscriptionState
import io.dalnorio.rightcar.utils.adapters.CommandMiniAdapter
import io.dalnorio.rightcar.utils.adapters.item_decoration.MyOuterHorizontalSpaceItemDecoration
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import javax.inject.Inject

class CourierMainFragment : BaseFragment() {

    companion object {
        /**
         * Placeholder written into every text field whose value is null or blank.
         */
        private val defaultEmptyText = "-"
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance() = CourierMainFragment().apply { arguments = Bundle() }
    }

    /**
     * Must be set before onViewCreated, since initViewModels passes it to ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: CourierMainViewModelFactory
    /**
     * Assigned in initViewModels; onResume and onPause rely on onViewCreated having run before
     * them.
     */
    private lateinit var viewModel: CourierMainViewModel

    private lateinit var binding: FragmentCourierMainBinding
    private lateinit var commandsAdapter: CommandMiniAdapter

    /**
     * Host activity, set in onAttach and cleared in onDetach; every call goes through ?. so a
     * callback arriving after detach does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Last state drawn by handleUiState, used to skip sections whose values did not change; null
     * means nothing has been drawn on the current views yet.
     */
    private var previewStateUI: CourierMainUiState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false; the container only supplies layout parameters.
        binding = FragmentCourierMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the last drawn state so that the first emission after the view is recreated
        // redraws every section on the new views.
        previewStateUI = null
        // Views and commandsAdapter are set up first because collecting the UI state in
        // initViewModels reaches updateCommands, which uses the adapter.
        initViews()
        initViewModels()
        initFragmentResultListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other host fails here with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with handleOnPauseFragment in onPause, so the view model sees each resume and
        // pause of the screen.
        viewModel.handleOnResumeFragment()
    }

    override fun onPause() {
        super.onPause()
        viewModel.handleOnPauseFragment()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initFragmentResultListeners() {

        // Another screen can request a refresh by setting a result under this key; only a true
        // flag under bundle_courier_main_objects_update calls handleUpdateObjects, and a missing
        // flag reads as false.
        setFragmentResultListener("request_courier_main_objects_update")
        { _, bundle ->
            if (bundle.getBoolean("bundle_courier_main_objects_update")) {
                viewModel.handleUpdateObjects()
            }
        }
    }

    private fun initViews() {
        // The toolbar back button opens the menu rather than navigating back.
        binding.toolbarView.setOnBackClickListener {
            listener?.openMenu()
        }

        //Пустой экран. Добавить
        binding.mainLayoutEmpty.primaryButton.setOnClickListener {
            listener?.openCourierDataAddNewScreen()
        }

        //Ждем для покупки подписки

        binding.mainLayoutWithData.subscriptionBuyTimerAction.setOnClickListener {
            // Reads the latest state value at tap time; the tap does nothing when there is no
            // object or the object has no objectId.
            viewModel.courierMainSimUiState.value.objectInfo?.let { objectInfo ->
                objectInfo.objectId?.let { objectId ->
                    listener?.openCourierSubscriptionsForBuy(objectId)
                }
            }

        }

        //ПОДПИСКА

        with(binding.mainLayoutWithData) {

            subscriptionsAction.setOnClickListener {
                // Passes the active subscription in its inner form; the tap does nothing when
                // there is no object or no active subscription.
                viewModel.courierMainSimUiState.value.objectInfo?.let { objectInfo ->
                    objectInfo.activeSubscription?.let { activeSubscription ->
                        listener?.openCourierActiveSubscription(activeSubscription.mapToInnerData())
                    }
                }
            }

        }

        //ДАННЫЕ СИМ

        with(binding.mainLayoutWithData) {

            // Opens the same add screen as the empty layout's primary button.
            simInfoAddVehicleAction.setOnClickListener {
                listener?.openCourierDataAddNewScreen()
            }

            simInfoDeleteVehicleAction.setOnClickListener {
                // Delete, edit number and change vehicle only notify the view model; navigation
                // for edit and change returns through startEditNumberScreenEvent and
                // startChangeVehicleScreenEvent.
                viewModel.handleDeleteAction()
            }

            simInfoEditNumberAction.setOnClickListener {
                viewModel.handleChangeNumberAction()
            }

            simInfoChangeVehicleAction.setOnClickListener {
                viewModel.handleChangeVehicleAction()
            }

            startMapAction.setOnClickListener {
                // The map screen opens later through showMapScreenEvent, carrying the objects
                // supplied by the view model.
                viewModel.handleShowMapScreenAction()
            }
        }

        //КОМАНДЫ
        val commandMiniItemDecoration = MyOuterHorizontalSpaceItemDecoration(
            binding.root.context.resources.getDimensionPixelSize(R.dimen.spacing_8),
            binding.root.context.resources.getDimensionPixelSize(R.dimen.spacing_16),
        )

        // Only server commands reach the view model; taps on any other RentCommand kind are
        // ignored.
        commandsAdapter = CommandMiniAdapter {
            if (it is RentCommand.ServerCommand) {
                viewModel.sendCommandToPersonalObject(it.command)
            }
        }

        with(binding.mainLayoutWithData.commandRV) {
            addItemDecoration(commandMiniItemDecoration)
            adapter = commandsAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun initViewModels() {

        // Scoped to this fragment, so the same view model instance outlives view recreation for as
        // long as the fragment exists.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[CourierMainViewModel::class.java]

        // A non-blank text opens the host's progress dialog with that text; a null or blank text
        // hides the dialog.
        viewModel.progressDialogText.observe(viewLifecycleOwner) { dialogText ->

            dialogText?.getText(binding.root.context)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    listener?.showProgressDialog(it)
                } ?: listener?.hideProgressDialog()
        }

        // A null value counts as false and hides the toolbar progress.
        viewModel.progressBarLoader.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                binding.toolbarView.setProgressVisible(true)
            } else {
                binding.toolbarView.setProgressVisible(false)
            }
        }

        // The error is cleared by its requestTag before it is handled, so re-observing does not
        // show it again. An invalidated token logs out; any other failure shows a snackbar whose
        // retry calls applyRequestErrorCallback with the same tag.
        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error?.let {
                viewModel.clearCurrentError(error.requestTag)

                if (error.failure.isTokenInvalidate) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = error.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = { viewModel.applyRequestErrorCallback(error.requestTag) }
                    )
                }
            }
        }

        // Every emission goes through handleUiState, which compares it with previewStateUI.
        launchWhenAtLeastLifecycleStateStarted {
            viewModel.courierMainSimUiState.collect { handleUiState(it) }
        }

        //ONE TIME EVENTS

        viewModel.startEditNumberScreenEvent.observe(viewLifecycleOwner) {
            // Each event is cleared before navigating. LiveData redelivers its last value to a new
            // observer, so without the clear the screen would reopen after the view is recreated.
            // The pair's values go to objectId and prevNumber, in that order.
            it?.let { params ->
                viewModel.clearStartEditNumberScreenEvent()
                listener?.openCourierDataEditScreen(params.first, params.second)
            }
        }

        viewModel.startChangeVehicleScreenEvent.observe(viewLifecycleOwner) {
            it?.let { params ->
                viewModel.clearStartChangeVehicleScreenEvent()
                // The pair's values go to objectId and subscriptionId, in that order.
                listener?.openCourierDataChangeVehicleScreen(params.first, params.second)
            }
        }

        viewModel.showSubscriptionBuyTimeOutDialogEvent.observe(viewLifecycleOwner) {
            // Shows a cancelable dialog with a title, a message and an action text; the dialog's
            // action does nothing.
            if (it == true) {
                viewModel.clearShowSubscriptionBuyTimeOutDialogEvent()

                requireContext().apply {
                    MaterialDialogsHelper.createAndShowSimpleAlertDialog(
                        requireContext = this,
                        title = this.resources.getString(R.string.courier_main_subscription_buy_timeout_dialog_title),
                        message = this.resources.getString(R.string.courier_main_subscription_buy_timeout_dialog_content),
                        positiveButtonText = this.resources.getString(R.string.courier_main_subscription_buy_timeout_dialog_action),
                        cancelable = true,
                        openCancelButton = true,
                        action = {}
                    )
                }
            }
        }

        viewModel.showMapScreenEvent.observe(viewLifecycleOwner) {
            // The value is the set of objects handed to the map screen.
            it?.let { courierObjects ->
                viewModel.clearShowMapScreenEvent()

                listener?.openCourierMapScreen(courierObjects)
            }
        }

    }


    /**
     * Отображение состояния карточки с информацией по объекту курьера
     *
     * @param objectInfo Данные по объекту
     *
     */
    private fun showCourierObjectCardInfo(objectInfo: CourierObjectInfo?) {

        with(binding.mainLayoutWithData) {

            // With no object, all three values show the dash and only the add-vehicle action stays
            // visible.
            if (objectInfo == null) {

                changeText(simInfoNumberValue, defaultEmptyText)
                changeText(simInfoSerialIoTValue, defaultEmptyText)
                changeText(simInfoVersionIoTValue, defaultEmptyText)

                changeVisibility(simInfoAddVehicleAction, true)
                changeVisibility(simInfoChangeVehicleAction, false)
                changeVisibility(simInfoEditNumberAction, false)
                changeVisibility(simInfoDeleteVehicleAction, false)
                return
            }

            // Null or blank fields fall back to the dash; for example a null number becomes ""
            // through orEmpty, which ifBlank then turns into "-".
            changeText(
                textView = simInfoNumberValue,
                string = objectInfo.number.orEmpty().ifBlank { defaultEmptyText }
            )
            changeText(
                textView = simInfoSerialIoTValue,
                string = objectInfo.serial.orEmpty().ifBlank { defaultEmptyText }
            )
            changeText(
                textView = simInfoVersionIoTValue,
                string = objectInfo.versionIot.orEmpty().ifBlank { defaultEmptyText }
            )

            // Once an object exists, the add action is hidden and the edit-number action is shown.
            changeVisibility(simInfoAddVehicleAction, false)
            changeVisibility(simInfoEditNumberAction, true)
            // Delete is offered only when there is no active subscription, and change vehicle only
            // when there is one, so exactly one of the two is visible.
            if (objectInfo.activeSubscription == null) {
                changeVisibility(simInfoDeleteVehicleAction, true)
                changeVisibility(simInfoChangeVehicleAction, false)
            } else {
                changeVisibility(simInfoDeleteVehicleAction, false)
                changeVisibility(simInfoChangeVehicleAction, true)
            }
        }
    }

    /**
     * Отображение блока с текущим объектом
     *
     * @param objectInfo Данные по объекту
     *
     */
    private fun showPersonalObjectInfo(objectInfo: CourierObjectInfo?) {

        with(binding.mainLayoutWithData) {

            // With no object only the empty card is shown, and the command list keeps its last
            // contents.
            if (objectInfo == null) {
                changeVisibility(personalObjectInfoEmptyCard, true)
                changeVisibility(personalObjectInfoCard, false)
                return
            }

            changeVisibility(personalObjectInfoEmptyCard, false)
            changeVisibility(personalObjectInfoCard, true)

            // The card contents and the command list are both rebuilt from the same objectInfo.
            objectInfoSharingView.setObjectInfo(ObjectCardViewData.getObjectCardViewData(objectInfo))
            objectInfo.commands.let {
                updateCommands(commands = it)
            }
        }
    }

    /**
     * Обновление данных по командам
     *
     * @param commands Список комманд
     *
     */
    private fun updateCommands(commands: List<RentCommand>) {
        with(binding.mainLayoutWithData.commandRV) {

            // An empty list hides the RecyclerView, but the list is still passed to the adapter.
            changeVisibility(this, commands.isNotEmpty())
            commandsAdapter.updateData(commands)
        }
    }

    /**
     * Отображение блока с подпиской на объект
     *
     * @param subscriptionState Состояния подписки на данный объект на данный момент:
     * Empty - не подписан
     * WithTimerForBuy - таймер для покупки
     * ReadyForUse - готов использованию
     *
     */
    private fun showSubscriptionCardInfo(subscriptionState: SubscriptionState) {

        with(binding.mainLayoutWithData) {

            // Each branch shows exactly one of the timer card and the subscriptions card.
            when (subscriptionState) {
                is SubscriptionState.Empty -> {
                    // When not subscribed, the helper label and value are hidden, so only the
                    // label and the action text show.
                    changeVisibility(subscriptionBuyTimerCard, false)
                    changeVisibility(subscriptionsCard, true)

                    // resources is qualified with the fragment because this code runs inside with
                    // blocks on the binding and, in the ReadyForUse branch, on the subscription.
                    changeText(
                        subscriptionsLabel,
                        this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_not_subscribed_label),
                    )
                    changeVisibility(subscriptionsHelperLabel, false)
                    changeVisibility(subscriptionsHelperValue, false)

                    changeText(
                        subscriptionsAction,
                        this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_not_subscribed_action)
                    )

                }
                is SubscriptionState.WithTimerForBuy -> {
                    // While the buy timer runs only the timer card is visible; handleUiState sets
                    // its text on every emission.
                    changeVisibility(subscriptionsCard, false)
                    changeVisibility(subscriptionBuyTimerCard, true)
                }
                is SubscriptionState.ReadyForUse -> {
                    changeVisibility(subscriptionBuyTimerCard, false)
                    changeVisibility(subscriptionsCard, true)

                    with(subscriptionState.activeSubscription) {

                        // A subscription without active prolongation is shown as cancelled with
                        // its last active date; otherwise it is shown as subscribed with its next
                        // payment date.
                        if (!isProlongationActive) {

                            val endDate = lastActiveDateValue

                            changeText(
                                subscriptionsLabel,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_cancelled_label)
                            )
                            showTextOrGoneView(
                                subscriptionsHelperLabel,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_cancelled_helper)
                            )
                            showTextOrGoneView(
                                textView = subscriptionsHelperValue,
                                string = endDate
                            )
                            changeText(
                                subscriptionsAction,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_cancelled_action)
                            )

                        } else {

                            val nextPayDate = nextPaymentDateValue

                            changeText(
                                subscriptionsLabel,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_subscribed_label)
                            )
                            showTextOrGoneView(
                                subscriptionsHelperLabel,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_subscribed_helper)
                            )
                            showTextOrGoneView(
                                textView = subscriptionsHelperValue,
                                string = nextPayDate
                            )
                            changeText(
                                subscriptionsAction,
                                this@CourierMainFragment.resources.getString(R.string.courier_main_subscription_block_subscribed_action)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Состояние экрана
     *
     * @param current текущее состояние
     *
     */
    fun handleUiState(current: CourierMainUiState) {

        //Общее состяние
        if (current.globalLoafingState != previewStateUI?.globalLoafingState) {

            // Compared with the last drawn value; when previewStateUI is null the comparison is
            // against null, so the first state sets the layouts. IDLE hides both layouts, EMPTY
            // shows only the empty layout and FILL shows only the data layout.
            when (current.globalLoafingState) {
                CourierMainUiState.LoadingState.IDLE -> {
                    changeVisibility(binding.mainLayoutEmpty.root, false)
                    changeVisibility(binding.mainLayoutWithData.root, false)
                }
                CourierMainUiState.LoadingState.EMPTY -> {
                    changeVisibility(binding.mainLayoutEmpty.root, true)
                    changeVisibility(binding.mainLayoutWithData.root, false)
                }
                CourierMainUiState.LoadingState.FILL -> {
                    changeVisibility(binding.mainLayoutEmpty.root, false)
                    changeVisibility(binding.mainLayoutWithData.root, true)
                }
            }
        }

        //Общий ИД
        if (previewStateUI == null || current.courierId != previewStateUI?.courierId) {
            // Redrawn on the first state or when courierId changes; a null or blank id shows the
            // dash.
            changeText(
                textView = binding.mainLayoutWithData.simInfoCourierIdValue,
                string = current.courierId.orEmpty().ifBlank { defaultEmptyText },
            )
        }

        //Данные по объекту
        if (previewStateUI == null || current.objectInfo != previewStateUI?.objectInfo) {
            // The object card and the personal object block both depend on objectInfo and use the
            // same equality check.
            showCourierObjectCardInfo(current.objectInfo)
        }
        //Подписка
        if (current.subscriptionState != previewStateUI?.subscriptionState) {
            // A null subscriptionState leaves the subscription cards as they were.
            current.subscriptionState?.let { showSubscriptionCardInfo(it) }
        }
        //Объект
        if (previewStateUI == null || current.objectInfo != previewStateUI?.objectInfo) {
            showPersonalObjectInfo(current.objectInfo)
        }

        //Таймер для покупки подписки
        with(binding.mainLayoutWithData) {

            // Timer text and map button visibility are set on every emission, not only on change;
            // a null timer value writes an empty string.
            changeText(
                textView = subscriptionBuyTimerValue,
                string = current.subscriptionBuyTimerValue.orEmpty()
            )

            //Кнопка ЗАПУСК КАРТЫ
            changeVisibility(startMapAction, current.isMapButtonVisible)
        }

        // Stored last, so every comparison above sees the previous emission.
        previewStateUI = current
    }

    /**
     * Implemented by the host activity, as checked in onAttach; every navigation, progress dialog
     * and logout from this screen goes through it.
     */
    interface OnFragmentInteractionListener {
        fun openMenu()
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun openCourierDataAddNewScreen()
        fun openCourierDataEditScreen(objectId: String, prevNumber: String)
        fun openCourierDataChangeVehicleScreen(objectId: String, subscriptionId: Long)
        fun openCourierSubscriptionsForBuy(objectId: String)
        fun openCourierActiveSubscription(activeSubscription: CourierSubscriptionActiveInnerData)
        fun openCourierMapScreen(courierObjects: CourierObjectsInner)
    }
}
