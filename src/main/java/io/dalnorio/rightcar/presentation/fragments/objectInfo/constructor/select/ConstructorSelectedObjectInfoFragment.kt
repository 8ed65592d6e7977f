/*
 * Shows a selected rental object as a bottom sheet in the constructor flow, with its card,
 * address, tariff strip, insurance switch, subscription banner and one primary action button. The
 * fragment inflates its binding, wires click listeners and then gets two view models scoped to the
 * host activity. User actions go to ConstructorSelectedObjectInfoViewModel, and each emission of
 * its reserveScreenUiState redraws the whole screen in one pass. One-shot screen events in that
 * state are cleared on the view model and then passed to the host activity through
 * OnFragmentInteractionListener, which the host must implement. The insurance pre-reserve screen
 * opens through an activity-result launcher, and its result goes back into the view model the same
 * way a switch toggle does.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetLayoutSelectConstructorBinding
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.changeVisibilityInvisible
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateResumed
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModel
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModelFactory
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonConstructorStart
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonRegistrationFull
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonRegistrationResend
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonReserve
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed
import io.dalnorio.rightcar.utils.MaterialResourceUtils
import io.dalnorio.rightcar.utils.adapters.TariffMiniAdapterNew
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveContract
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveInputSettings
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings
import javax.inject.Inject

/**
 * Attaching to an activity that does not implement OnFragmentInteractionListener fails in onAttach
 * with a RuntimeException.
 */
class ConstructorSelectedObjectInfoFragment : DaggerFragment(){

    /**
     * Holds the host activity from onAttach until onDetach. It is null after detach, so every call
     * made with ?. on it does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetLayoutSelectConstructorBinding

    @Inject
    lateinit var viewModelFactory: ConstructorSelectedObjectInfoViewModelFactory

    @Inject
    lateinit var rentalViewModelFactory: ConstructorRentalFlowViewModelFactory

    /**
     * Both view models come from the activity's ViewModelProvider in initViewModel. Other
     * fragments of the same activity therefore get the same instances, and the instances outlive
     * this fragment's view.
     */
    private lateinit var viewModel: ConstructorSelectedObjectInfoViewModel
    private lateinit var rentalViewModel: ConstructorRentalFlowViewModel

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Built in initViews before initViewModel starts collecting, because the render pass calls
     * updateData on it.
     */
    lateinit var tariffMiniAdapter: TariffMiniAdapterNew

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. A null result is ignored. Otherwise the returned insurance
     * flag takes the same view model path as a tap on the switch.
     */
    private val insurancePreReserveLauncher = registerForActivityResult(InsurancePreReserveContract()) {
            settings ->
        settings ?: return@registerForActivityResult
        viewModel.handleInsuranceCheckedState(settings.isInsuranceActive)
    }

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

    /**
     * viewModel is set in onViewCreated, which runs before onResume, so the lateinit is
     * initialized by the time this call runs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val view = BottomSheetLayoutSelectConstructorBinding.inflate(layoutInflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because the collector started in initViewModel uses
        // tariffMiniAdapter. The click lambdas read viewModel and rentalViewModel only when
        // tapped.
        initViews()
        initViewModel()
    }

    private fun initViews() {
        linearLayoutManager = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL, false
        )

        // The adapter receives the layout manager it scrolls with. The click callback passes on
        // only the tapped tariff and drops the position argument.
        tariffMiniAdapter = TariffMiniAdapterNew(linearLayoutManager) { tariffInfo: Tariffs, _: Int ->
            viewModel.onTariffAdapterClick(tariffInfo)
        }

        // Eight dp are converted to pixels for the gap between horizontal tariff items.
        val spaceDecoration = MySpaceItemDecoration(
            8.toDp(binding.root.context),
            MySpaceItemDecoration.Orientation.HORIZONTAL
        )

        with(binding.tariffsRV) {
            adapter = tariffMiniAdapter
            // Tells RecyclerView that adapter content changes do not alter the list's own size, so
            // it can skip relayout of the parent.
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            addItemDecoration(spaceDecoration)
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        with(binding.modelInfoButton) {
            setOnClickListener {
                viewModel.handleOnModelInfoClickListener()
            }
        }

        with(binding.goBackToObjectsListBtn) {
            setOnClickListener {
                // The go-back action belongs to the shared rental flow, so it goes to
                // rentalViewModel and not to the screen view model.
                rentalViewModel.handleGoToObjectsListButtonClick()
            }
        }

        with(binding.insuranceCheckMore) {
            setOnClickListener {
                viewModel.showInsurancePreReserveFragment()
            }
        }

        // Both subscription banners, active and for purchase, open the same subscriptions screen
        // with the same source tag.
        binding.subscriptionActiveLayout.root.setOnClickListener {
            listener?.openSubscriptionsActivity("object_info_fragment")
        }

        binding.subscriptionForBuyLayout.root.setOnClickListener {
            listener?.openSubscriptionsActivity("object_info_fragment")
        }
    }

    private fun initViewModel() {
        // Both providers are keyed on the activity, so this throws if the fragment has no activity
        // at the time.
        viewModel = ViewModelProvider(activity?:throw Exception("Invalid Activity"), viewModelFactory).get(ConstructorSelectedObjectInfoViewModel::class.java)
        rentalViewModel = ViewModelProvider(activity?:throw Exception("Invalid Activity"), rentalViewModelFactory).get(ConstructorRentalFlowViewModel::class.java)

        // A null or blank resolved text hides the progress dialog. Any other text shows the dialog
        // with that message.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val dialogText = it?.getText(binding.root.context)

            if (dialogText.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(dialogText)
            }
        }

        // Each error is shown once and then cleared by its request tag right away. The retry
        // callback captures the same tag so the view model can repeat the failed request.
        viewModel.currentRequestError.observe(viewLifecycleOwner) { requestError ->
            if (requestError != null) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = requestError.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = requireActivity(),
                    retryClickListener = {
                        viewModel.applyRequestErrorCallback(requestError.requestTag)
                    }
                )
                viewModel.clearCurrentError(requestError.requestTag)
            }
        }

        // Every emission redraws everything below. Each branch therefore sets every view it
        // touches in both its shown and hidden cases, so stale state from an earlier emission does
        // not remain.
        launchWhenAtLeastLifecycleStateResumed {
            viewModel.reserveScreenUiState.collect { uiData ->
                uiData.subscriptionViewInfo.let { subscriptionViewInfo ->
                    if (subscriptionViewInfo == null) {
                        binding.subscriptionActiveLayout.root.changeVisibility(false)
                        binding.subscriptionForBuyLayout.root.changeVisibility(false)
                        binding.mainContentSwipeView.changeVisibility(true)
                    } else {
                        if (!subscriptionViewInfo.isSubscriptionBought) {
                            binding.subscriptionContentLayout.background = MaterialResourceUtils.getDrawableFromResources(
                                binding.root,
                                R.drawable.bottom_background_corners_top_subscription_color_24
                            )
                            binding.subscriptionActiveLayout.root.changeVisibility(false)
                            binding.mainContentSwipeView.changeVisibility(false)
                            binding.subscriptionForBuyLayout.let {
                                it.subscriptionLabel.text = subscriptionViewInfo.getTextForPay(requireContext())
                                it.root.changeVisibility(true)
                            }
                        } else {
                            binding.subscriptionContentLayout.background = MaterialResourceUtils.getDrawableFromResources(
                                binding.root,
                                R.drawable.bottom_background_corners_top_background_color_24
                            )
                            binding.subscriptionForBuyLayout.root.changeVisibility(false)
                            binding.mainContentSwipeView.changeVisibility(false)
                            binding.subscriptionActiveLayout.let {
                                it.subscriptionLabel.changeText(subscriptionViewInfo.getTextForBoughtValidTo(requireContext()))
                                it.subscriptionAmount.changeText(subscriptionViewInfo.getTextForBoughtAmount(requireContext()))
                                it.root.changeVisibility(true)
                            }
                        }
                    }
                }

                // The card is updated only when objectInfo is present. A null value keeps the
                // previous card.
                uiData.objectInfo?.let {
                    binding.objectInfoSharingView.setObjectInfo(ObjectCardViewData.getObjectCardViewData(it))
                }

                // This visibility comes from the rental view model at render time, not from
                // uiData, so it changes only when this state emits.
                binding.goBackToObjectsListBtn.changeVisibility(rentalViewModel.isGoBackToObjectListButtonNeedShow())

                binding.modelInfoLayout.changeVisibility(uiData.isPhotosAndCharacteristicsVisible)
                binding.addressCardView.setFullAddress(uiData.addressData, requireActivity())

                // The label and the list are hidden together when the tariffs are null or empty.
                // Otherwise the adapter gets the list and the index of the selected tariff.
                uiData.tariffsInfoUi.let { tariffsUi ->
                    val tariffsList = tariffsUi?.tariffs
                    if (tariffsUi == null || tariffsList.isNullOrEmpty()) {
                        binding.tariffsLabel.changeVisibility(false)
                        binding.tariffsRV.changeVisibility(false)
                    } else {
                        binding.tariffsLabel.changeVisibility(true)
                        binding.tariffsRV.changeVisibility(true)
                        tariffMiniAdapter.updateData(tariffsList, tariffsUi.positionOfSelectedTariff)
                    }
                }

                uiData.insuranceInfoUi.let { insuranceInfoUi ->
                    if (insuranceInfoUi == null) {
                        binding.insuranceCard.changeVisibility(false)
                    } else {
                        val insuranceData = insuranceInfoUi.insuranceInfo

                        binding.insuranceLabel.changeText(insuranceData.getProductCostLabel(binding.root.context))
                        binding.insuranceCard.changeVisibility(true)

                        binding.insuranceCost.text = insuranceData.clearAmountWithCurrency

                        // The listener is removed before isChecked is set, so the programmatic
                        // update does not call handleInsuranceCheckedState and feed the same value
                        // back into the view model. The listener is attached again afterwards.
                        binding.insuranceSwitch.setOnCheckedChangeListener(null)
                        binding.insuranceSwitch.isChecked = insuranceInfoUi.isSwitchActive

                        binding.insuranceSwitch.setOnCheckedChangeListener { _, isChecked ->
                            viewModel.handleInsuranceCheckedState(isChecked)
                        }
                    }
                }

                // A null variant makes the button invisible, not gone, so the layout keeps its
                // space. Each variant sets its own label and enabled state, and its click passes
                // that same variant back to the view model.
                when(val button = uiData.buttonVariant) {
                    null -> {
                        binding.btnObjectReserveStart.changeVisibilityInvisible()
                    }
                    is ButtonReserve -> {
                        with(binding.btnObjectReserveStart) {
                            changeText(context.resources.getString(R.string.action_reserve_object))
                            changeEnabledState(button.isEnabled())
                            changeVisibility(true)
                            setOnClickListener {
                                viewModel.handleButtonActionClick(button)
                            }
                        }
                    }
                    is ButtonConstructorStart-> {
                        with(binding.btnObjectReserveStart) {
                            changeText(context.resources.getString(R.string.action_tariff_constructor_start))
                            changeEnabledState(button.isEnabled())
                            changeVisibility(true)
                            setOnClickListener {
                                viewModel.handleButtonActionClick(button)
                            }
                        }
                    }
                    is ButtonRegistrationFull-> {
                        with(binding.btnObjectReserveStart) {
                            changeText(resources.getString(R.string.action_registration_start))
                            changeEnabledState(button.isEnabled())
                            changeVisibility(true)
                            setOnClickListener {
                                viewModel.handleButtonActionClick(button)
                            }
                        }
                    }
                    is ButtonRegistrationResend-> {
                        with(binding.btnObjectReserveStart) {
                            changeText(resources.getString(R.string.action_registration_required_start))
                            changeEnabledState(button.isEnabled())
                            changeVisibility(true)
                            setOnClickListener {
                                viewModel.handleButtonActionClick(button)
                            }
                        }
                    }
                }

                // The event is cleared on the view model before dispatch, so it runs once and is
                // not replayed by later emissions that carry the same state.
                uiData.screenEvent?.let { event ->
                    viewModel.clearScreenEvent()
                    when (event) {
                        is ConstructorSelectedObjectInfoScreenEventsSealed.UpdateStateAfterReserveObjectEvent -> {
                            listener?.updateRentFlowAfterReserveObject(event.objectId)
                        }

                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenInsurancePreReserveScreen -> {
                            // The result comes back through insurancePreReserveLauncher and ends
                            // in handleInsuranceCheckedState.
                            insurancePreReserveLauncher.launch(
                                InsurancePreReserveInputSettings(
                                    insuranceInfo = event.insuranceInfo, isInsuranceActive = event.isInsuranceActive
                                )
                            )
                        }

                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenModelInfoEvent -> {
                            listener?.openModelInfoBottomFragment(
                                event.data, AnalyticsBundleData(FlowSharingRentalAnalyticsEvent.chapterNameForConstructor)
                            )
                        }

                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffFullInfoScreen -> {
                            listener?.openTariffFullBottomScreen(event.data)
                        }

                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffConstructorScreen -> {
                            listener?.openTariffConstructorScreen(event.data)
                        }
                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffWarningScreen -> {
                            listener?.openTariffWarningBottomDialogFragment(event.data)
                        }
                        is ConstructorSelectedObjectInfoScreenEventsSealed.OpenRegistrationScreen -> {
                            listener?.openRegistrationScreen(event.data)
                        }
                        is ConstructorSelectedObjectInfoScreenEventsSealed.UpdateSelectedObjectInfoForRentalFlow -> {
                            // This event goes to the shared rental view model rather than to the
                            // host activity.
                            rentalViewModel.updateSelectedObjectWithObjectInfo(event.objectInfo)
                        }
                    }
                }

                // Runs last in each pass, so the local progress state applies after the banner
                // backgrounds have been set above.
                when (uiData.localProgressShows) {
                    false -> hideLocalProgress()
                    true -> showLocalProgress()
                }
            }
        }
    }

    /**
     * Resets the background to the default colour, replacing any subscription colour. The main
     * content is made invisible rather than gone, so the sheet keeps its height while the spinner
     * shows.
     */
    private fun showLocalProgress() {
        binding.subscriptionContentLayout.background = MaterialResourceUtils.getDrawableFromResources(
            binding.root,
            R.drawable.bottom_background_corners_top_background_color_24
        )
        binding.mainContentLayout.changeVisibilityInvisible()
        binding.progressBar.changeVisibility(true)
    }

    private fun hideLocalProgress() {
        binding.mainContentLayout.changeVisibility(true)
        binding.progressBar.changeVisibility(false)
    }

    /**
     * Entry point through which the host hands over the selected object. It uses viewModel, so it
     * must be called after onViewCreated.
     */
    fun updateData(selectedObject: SelectedObject) {
        viewModel.initSelectedObjectInfo(selectedObject)
    }

    /**
     * Callbacks the host activity provides for navigation, progress dialogs and rental-flow
     * updates. This fragment calls them only through the nullable listener.
     */
    interface OnFragmentInteractionListener {
        fun updateRentFlowAfterReserveObject(objectId: Long)
        fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun openTariffConstructorScreen(tariffConstructorInputData: TariffConstructorActivityInputSettings)
        fun openTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel)
        fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo)
        fun openModelInfoBottomFragment(modelShowedInfo: ModelShowedInfo, analyticsBundleData: AnalyticsBundleData)
        /**
         * This fragment always passes the same tag, "object_info_fragment".
         */
        fun openSubscriptionsActivity(sourceEvent: String)
    }

    companion object {
        /**
         * The arguments bundle is empty. The fragment reads no arguments and gets its data through
         * updateData.
         */
        fun newInstance(): ConstructorSelectedObjectInfoFragment {
            val args = Bundle()
            val fragment = ConstructorSelectedObjectInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
