/*
 * Shows a bottom-sheet panel for one selected kick-sharing object: its card, the tariff strip, the
 * insurance option, the subscription block and either a reserve or a registration button. The view
 * is inflated in onCreateView, and onViewCreated then gets three activity-scoped view models,
 * wires their observers and only afterwards sets up views and click listeners. State flows from
 * ObjectSelectedInfoViewModel's LiveData into view updates. One-shot events are cleared on the
 * view model and forwarded to the host activity through OnFragmentInteractionListener. The host
 * must implement that listener and calls updateData to reset the view model and load a newly
 * selected object.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionsResponse
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.BottomSheetLayoutSelectKickBinding
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.domain.models.tariffs.TariffData
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateResumed
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.changeVisibilityInvisible
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModel
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModelFactory
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapSharedViewModel
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapSharedViewModelFactory
import io.dalnorio.rightcar.utils.adapters.TariffMiniAdapterNew
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.exceptions.InnerAppException
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveContract
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveInputSettings
import javax.inject.Inject

class ObjectKickSharingSelectedInfoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it is only used from onViewCreated onwards.
     */
    lateinit var binding: BottomSheetLayoutSelectKickBinding

    /**
     * initViewModel must run before initViews, because initViews immediately calls
     * viewModel.getDefaultInsuranceSwitchState. viewModel is a lateinit field that initViewModel
     * assigns, so the reverse order would throw UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
    }

    //apply view model
    lateinit var viewModel: ObjectSelectedInfoViewModel
    /**
     * Field injection must fill this factory before initViewModel builds its ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ObjectSelectedInfoViewModelFactory
    //map shared view model
    lateinit var mMapSharedViewModel: MapSharedViewModel

    /**
     * Used the same way as the factory above, for the map view model that receives direction
     * routes.
     */
    @Inject
    lateinit var mapSharedViewModelFactory: MapSharedViewModelFactory

    //main rent view model
    lateinit var mainRentViewModel: MainRentViewModel

    /**
     * Used the same way as the factory above, for the main rent view model, which owns the
     * selected object and the subscriptions flow.
     */
    @Inject
    lateinit var mainRentViewModelFactory: MainRentViewModelFactory
    /**
     * Created in initViews, although the tariff observer is registered earlier. LiveData delivers
     * to viewLifecycleOwner only once the view lifecycle reaches STARTED, so the adapter exists
     * before showTariffsData can run.
     */
    private lateinit var tariffMiniAdapter: TariffMiniAdapterNew
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the host between onAttach and onDetach. Every call goes through ?. so events that
     * arrive after detach are dropped.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach when the host does not implement the interaction interface.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the detached fragment does not keep the activity alive.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = BottomSheetLayoutSelectKickBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so viewModel has already been assigned.
        viewModel.onResume()
    }


    private fun initViews() {

        binding.btnObjectReserveStart.setOnClickListener {
            viewModel.onReserveObjectClick()
        }


        // The same button starts first-time registration and registration resend; showButtons sets
        // its text for each case.
        binding.btnObjectRegistrationStart.setOnClickListener {
            viewModel.objectRegistrationClick()
        }


        // Both subscription layouts open the same screen with the same source tag.
        binding.subscriptionActiveLayout.root.setOnClickListener {
            listener?.openSubscriptionsActivity("object_info_fragment")
        }
        binding.subscriptionForBuyLayout.root.setOnClickListener {
            listener?.openSubscriptionsActivity("object_info_fragment")
        }

        binding.goBackToObjectsListBtn.root.setOnClickListener {
            mainRentViewModel.handleGoToObjectsListButtonClick()
        }


        // The change listener is attached only after this call. If the default state is delivered
        // synchronously, setting isChecked here is not reported back to the view model.
        val switch = binding.insuranceSwitch
        viewModel.getDefaultInsuranceSwitchState {
            switch.isChecked = it
        }
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.handleInsuranceCheckedState(isChecked)
        }

        linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // Clicks pass the tariff and its adapter position to the view model. The view model keeps
        // the selection in selectedTariffsPosition, which showTariffsData passes back to the
        // adapter.
        tariffMiniAdapter = TariffMiniAdapterNew(linearLayoutManager) { tariffData, position ->
            viewModel.onTariffAdapterClick(tariffData, position)
        }

        // Eight converted through the toDp extension for this context gives the horizontal gap
        // between tariff cards.
        val spacingInPixels = 8.toDp(binding.root.context)
        val itemDecorationSpace = MySpaceItemDecoration(spacingInPixels, MySpaceItemDecoration.Orientation.HORIZONTAL)
        binding.tariffsRV.apply {
            adapter = tariffMiniAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            addItemDecoration(itemDecorationSpace)
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding.modelInfoButton.setOnClickListener {
            viewModel.handleOnModelInfoClickListener()
        }

    }


    private fun initViewModel() {
        // Each provider uses the activity as owner, so these instances are shared with the host
        // and the activity's other fragments, not scoped to this fragment. An Exception is thrown
        // when the fragment has no activity.
        mMapSharedViewModel = (activity?.let {
            ViewModelProvider(
                    it, mapSharedViewModelFactory
            )
                    .get(MapSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity"))

        mainRentViewModel = (activity?.let {
            ViewModelProvider(
                    it, mainRentViewModelFactory
            )
                    .get(MainRentViewModel::class.java)
        } ?: throw Exception("Invalid Activity"))

        viewModel = (activity?.let {
            ViewModelProvider(
                    it, viewModelFactory
            )
                    .get(ObjectSelectedInfoViewModel::class.java)
        } ?: throw Exception("Invalid Activity"))


        // Configures the shared view model before any observer attaches. isCarSharing is false
        // because this screen serves kick sharing.
        viewModel.initSettings(
                isReserveAgreementsEnable = resources.getBoolean(R.bool.reserve_agreements_enable),
                isCarSharing = false
        )


        // Only raw responses are handled here; the parsed object reaches the view through
        // objectInfoLiveData.
        viewModel.objectInfoResponseLiveData.observe(viewLifecycleOwner) {
            handleObjectInfoResponse(it)
        }
        viewModel.objectDirectionsNewLiveData.observe(viewLifecycleOwner) {
            updateDirectionsNew(it)
        }
        // Each one-shot event below is cleared before or after it is forwarded. Otherwise a
        // re-attached observer would receive the last value again and reopen the screen.
        viewModel.modelInfoShowEvent.observe(viewLifecycleOwner) { showedInfo ->
            showedInfo?.let {
                viewModel.clearModelInfoShowEvent()
                listener?.openModelInfoBottomFragment(
                        modelShowedInfo = showedInfo,
                        analyticsBundleData = AnalyticsBundleData(
                                chapterName = FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing(),
                                sourceName = viewModel.objectInfoLiveData.value?.getSourceEventWithStatus(true)
                        )
                )
            }
        }

        // Collects the subscriptions setup flow through the lifecycle extension, using the
        // collector that initViewModelCollector builds for this fragment.
        launchWhenAtLeastLifecycleStateResumed {
            mainRentViewModel.allSubscriptionsSetupFlow.collect(initViewModelCollector(this@ObjectKickSharingSelectedInfoFragment))
        }


        viewModel.objectInfoLiveData.observe(viewLifecycleOwner) {
            showObjectInformation(it)
        }

        viewModel.objectTariffsData.observe(viewLifecycleOwner) {
            showTariffsData(it)
        }
        // A null value hides the insurance card. Otherwise the label, cost and "check more" click
        // listener are set again on every emission.
        viewModel.currentReserveStateInfo.selectedInsuranceInfoLiveData.observe(viewLifecycleOwner) { insuranceInfo ->
            if (insuranceInfo == null) {
                binding.insuranceCard.changeVisibility(false)
            } else {
                binding.insuranceLabel.changeText(insuranceInfo.getProductCostLabel(binding.root.context))
                binding.insuranceCard.changeVisibility(true)
                binding.insuranceCost.text = insuranceInfo.clearAmountWithCurrency
                binding.insuranceCheckMore.setOnClickListener {
                    viewModel.showInsurancePreReserveFragment()
                }
            }
        }

        // Success and failure are both cleared in handleObjectReserveResponse, so a stored result
        // is not replayed.
        viewModel.objectReserveErrorResponseLiveData.observe(viewLifecycleOwner) {
            handleObjectReserveResponse(it)
        }


        // A null or blank id is ignored, so the host only refreshes its list for a real object id.
        viewModel.requestUpdateStateWithObjectIdAfterReserveObject.observe(viewLifecycleOwner) { objectId ->
            if (!objectId.isNullOrBlank()) {
                listener?.updateMyObjectsList(objectId)
            }
        }


        viewModel.openProblemsScreenIntent.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.clearOpenProblemsScreenIntent()
                listener?.openSupportBottomFragment(it)
                // Opening support is logged with this screen's fixed SOURCE_NAME.
                sendFragmentAnalyticEvent(
                        FlowSharingRentalAnalyticsEvent.generateOpenSupportBottomScreenEvent(chapterName = FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing(), sourceName = SOURCE_NAME)
                )
            }
        }


        viewModel.eventShowEmptyObjectIdError.observe(viewLifecycleOwner) {
            // The event carries a string resource id. It is wrapped in InnerAppException inside a
            // NetworkResult so the shared error snackbar helper can show it.
            if (it != null) BottomDialogsHelper.showErrorCauseDialogSnackBar(NetworkResult<Any>(InnerAppException(getString(it))), binding.root, activity)
        }

        viewModel.openTariffInfoWebViewBottomDialogEvent.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrBlank()) {
                listener?.openBottomSingleTariffInfo(url)
                viewModel.clearOpenTariffInfoWebViewBottomDialogEvent()
            }
        }


        viewModel.openTariffFullInfoNewScreenEvent.observe(viewLifecycleOwner) { tariffFullInfo ->
            if (tariffFullInfo != null) {
                viewModel.clearOpenTariffFullInfoNewScreenEvent()
                listener?.openTariffFullBottomScreen(
                        tariffFullInfo = tariffFullInfo,
                        analyticsBundleData = AnalyticsBundleData(
                                chapterName = FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing(),
                                sourceName = viewModel.objectInfoLiveData.value?.getSourceEventWithStatus(true)
                        )
                )
            }
        }


        viewModel.eventShowPreReservedAgreementsBottomDialog.observe(viewLifecycleOwner) { isShow ->
            if (isShow == true) {
                viewModel.clearEventShowPreviewReservedBottomDialog()
                listener?.openPreviewReservedBottomDialog()
            }
        }

        viewModel.showInsurancePreReserveFragmentEvent.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                viewModel.clearEventShowPreviewInsuranceReservedBottomDialog()
                // The pair's two values become the contract input, and the chosen state comes back
                // through insurancePreReserveLauncher.
                insurancePreReserveLauncher.launch(InsurancePreReserveInputSettings(pair.first, pair.second))
            }
        }


        viewModel.openReserveTariffWarningDialog.observe(viewLifecycleOwner) { dialogSimpleModel ->
            if (dialogSimpleModel != null) {
                viewModel.clearOpenReserveTariffWarningDialogEvent()
                listener?.openTariffWarningBottomDialogFragment(dialogSimpleModel = dialogSimpleModel)
            }
        }

        // A null text or blank resolved text hides the host's progress dialog; any other text
        // shows it.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            if (!text.isNullOrBlank()) {
                listener?.showProgressDialog(message = text)
            } else {
                listener?.hideProgressDialog()
            }
        }

        viewModel.sendAnalyticsCustomEvent.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.clearSendAnalyticsCustomEvent()
                this.sendFragmentAnalyticEvent(it)
            }
        }
        viewModel.localProgressShow.observe(viewLifecycleOwner) {
            // Both null and false hide the local progress.
            if (it == true) showLocalProgress() else hideLocalProgress()
        }

        viewModel.openRegistrationNewEvent.observe(viewLifecycleOwner) { profileRegistrationInfo ->
            if (profileRegistrationInfo != null) {
                listener?.openRegistrationScreen(profileRegistrationInfo = profileRegistrationInfo)
                viewModel.clearOpenRegistrationNewEvent()
            }
        }

        viewModel.registrationSetupRequestErrorSingleData.observe(viewLifecycleOwner) {
            // Only failed results are shown, and retry repeats the registration click.
            if (it != null && !it.isSuccess)
                BottomDialogsHelper.showErrorCauseDialogSnackBar(networkResult = it, rootView = binding.root, activity = activity, retryClickListener = {
                    viewModel.objectRegistrationClick()
                })
        }
    }


    private fun showObjectInformation(objectInfo: ObjectInfo?) {
        // The back button's visibility is recomputed on every emission, including a null object.
        // The card and buttons are updated only when an object is present.
        binding.goBackToObjectsListBtn.root.changeVisibility(mainRentViewModel.isGoBackToObjectListButtonNeedShow())

        if (objectInfo != null) {
            binding.objectInfoSharingView.setObjectInfo(
                    ObjectCardViewData.getObjectCardViewData(objectInfo)
            )
            showButtons(objectInfo)
        }


        // The gallery entry's visibility comes from the view model's callback, not from objectInfo
        // directly.
        viewModel.isVehicleGalleryShow {
            showVehicleGalleryBtn(show = it)
        }
    }

    private fun showButtons(objectInfo: ObjectInfo) {

        // Registration takes precedence over resend. When both flags are true, the button shows
        // action_registration_start, and the reserve button is hidden in either registration case.
        if (objectInfo.isRegistrationNeed) {
            binding.btnObjectRegistrationStart.changeText(binding.btnObjectRegistrationStart.resources.getString(R.string.action_registration_start))
            binding.btnObjectRegistrationStart.changeVisibility(true)
            binding.btnObjectReserveStart.changeVisibility(false)
        } else {
            if (objectInfo.isRegistrationResendNeed) {
                binding.btnObjectRegistrationStart.changeText(binding.btnObjectRegistrationStart.resources.getString(R.string.action_registration_required_start))
                binding.btnObjectRegistrationStart.changeVisibility(true)
                binding.btnObjectReserveStart.changeVisibility(false)
            } else {
                binding.btnObjectRegistrationStart.changeVisibility(false)
                binding.btnObjectReserveStart.changeVisibility(true)
            }
        }
    }


    /**
     * Registered as a field initializer, so the contract is set up while the fragment is being
     * constructed, before it is created. A null result is ignored.
     */
    private val insurancePreReserveLauncher = registerForActivityResult(InsurancePreReserveContract()) {
        it ?: return@registerForActivityResult
        binding.insuranceSwitch.isChecked = it.isInsuranceActive
        viewModel.handleInsuranceCheckedState(it.isInsuranceActive)
    }


    /**
     * A null result is ignored. On success the possibly null objectInfo is handed to the main rent
     * view model. On failure the snackbar's retry reloads the object info.
     */
    private fun handleObjectInfoResponse(result: NetworkResultNew<ObjectInfoData>?) {
        if (result == null) return
        if (result.isSuccess) {

            val data = result.data
            mainRentViewModel.updateSelectedObjectWithObjectInfo(data?.objectInfo)
        } else {
            BottomDialogsHelper.showErrorCauseDialogSnackBar(networkResult = result, rootView = binding.root, activity = activity, retryClickListener = {
                viewModel.loadObjectInfo()
            })
        }
    }


    /**
     * The error LiveData is cleared in both branches. The failure snackbar can also open
     * RegistrationActivity or retry the reservation.
     */
    private fun handleObjectReserveResponse(result: NetworkResultNew<ObjectReserveContractResponse>?) {
        if (result == null) return
        if (result.isSuccess) {
            viewModel.clearObjectReserveErrorResponseLiveData()
        } else {
            BottomDialogsHelper.showErrorCauseDialogSnackBar(networkResult = result, rootView = binding.root, activity = activity, onRegistrationClick = {
                activity?.let { it.startActivity(RegistrationActivity.newInstance(requireActivity())) }
            }, retryClickListener = {
                viewModel.onReserveObjectClick()
            })
            viewModel.clearObjectReserveErrorResponseLiveData()
        }
    }

    /**
     * The start-trip text uses only the first tariff. For example, with three tariffs whose first
     * has a start value, the subscription amount shows that value through the pattern string. A
     * null or empty list disables reserving, hides the tariff label and strip, and leaves the
     * subscription amount as it was.
     */
    private fun showTariffsData(list: List<Tariffs>?) {
        var showStartTripValue: String? = null
        if (!list.isNullOrEmpty()) {
            binding.btnObjectReserveStart.isEnabled = true
            binding.tariffsLabel.changeVisibility(true)
            binding.tariffsRV.changeVisibility(true)
            val tariffData: TariffData? = list.firstOrNull()?.tariffData

            showStartTripValue = tariffData?.getFullStartTripValue()

            if (!showStartTripValue.isNullOrBlank()) {
                binding.subscriptionActiveLayout.subscriptionAmount.text = binding.root.context.resources.getString(R.string.object_info_subscription_label_active_start_rent_pattern_text, showStartTripValue)
                binding.subscriptionActiveLayout.subscriptionAmount.changeVisibility(true)
            } else {
                binding.subscriptionActiveLayout.subscriptionAmount.changeVisibility(false)
            }

        } else {
            binding.btnObjectReserveStart.isEnabled = false
            binding.tariffsLabel.changeVisibility(false)
            binding.tariffsRV.changeVisibility(false)

        }



        // The adapter is refreshed only for a non-empty list. For an empty list it keeps its
        // previous items behind the hidden RecyclerView.
        if (!list.isNullOrEmpty()) {

            tariffMiniAdapter.updateData(list, viewModel.selectedTariffsPosition)
        }


    }

    private fun showVehicleGalleryBtn(show: Boolean) {
        binding.modelInfoCard.changeVisibility(show)
    }

    /**
     * Failed or empty responses are ignored; only the first route is forwarded to the shared map
     * view model.
     */
    private fun updateDirectionsNew(result: NetworkResultNew<GoogleDirectionsResponse>?) {
        if (result != null && result.isSuccess) {
            result.data?.let {
                it.firstRoute?.let {
                    mMapSharedViewModel.setDirectionRoute(it)
                }
            }
        }
    }

    private fun showLocalProgress() {

        // The content and the progress bar are switched as a pair, the reverse of
        // hideLocalProgress.
        binding.subscriptionContentLayout.changeVisibilityInvisible()
        binding.progressBar.changeVisibility(true)
    }

    private fun hideLocalProgress() {

        binding.subscriptionContentLayout.changeVisibility(true)
        binding.progressBar.changeVisibility(false)
    }


    private fun clearViewModelData() {
        viewModel.resetObjectData()
    }


    /**
     * Called by the host for a new selection. Resetting first keeps fields of the previous object
     * from mixing into the new one. It needs viewModel, so it may only be called after
     * onViewCreated.
     */
    fun updateData(selectedObject: SelectedObject) {
        clearViewModelData()
        viewModel.initSelectedObjectInfo(selectedObject)
    }


    /**
     * Host-side actions this fragment cannot perform itself. onAttach throws when the host does
     * not implement them.
     */
    interface OnFragmentInteractionListener {

        fun openSubscriptionsActivity(sourceEvent: String)

        fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo)
        fun updateMyObjectsList(objectId: String)
        /**
         * Takes a Long id, while updateMyObjectsList takes a String.
         */
        fun openSupportBottomFragment(objectId: Long)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun openBottomSingleTariffInfo(tariffContent: String)
        fun openPreviewReservedBottomDialog()
        fun openModelInfoBottomFragment(modelShowedInfo: ModelShowedInfo, analyticsBundleData: AnalyticsBundleData)
        fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo, analyticsBundleData: AnalyticsBundleData)
        fun openTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel)
    }

    companion object {
        /**
         * Source tag used only for the support-screen analytics event.
         */
        private const val SOURCE_NAME = "kick_sharing_selected_object_screen"

        /**
         * Arguments are set to an empty Bundle; the object to show arrives later through
         * updateData.
         */
        fun newInstance() =
                ObjectKickSharingSelectedInfoFragment().apply {
                    arguments = Bundle().apply {}
                }
    }

}
