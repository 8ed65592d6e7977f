/*
 * Shows the kick-sharing rentals a user holds at once as a bottom-sheet screen: a header list of
 * rented objects, and a detail area for the selected one with its card, timer, tariff, hold,
 * debtor, lock code, helper buttons and the action buttons for its current rental state. The host
 * creates it through newInstance, which bundles the objects and the add-more data, and must
 * implement OnFragmentInteractionListener. The view model owns all state. This class observes its
 * LiveData streams and, for each one-shot event, forwards it to the listener or a dialog and then
 * clears it. User taps go back into the view model or directly to the listener. Whenever the
 * selected object changes, updateSelectedObject rebuilds the whole detail area and calculateViews
 * reports a new peek height to the host.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetLayoutRentedKickBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDocuments
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInstructions
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInsurance
import io.dalnorio.rightcar.domain.models.inner.HelperButtonSupport
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.objects.my.CanAddRentalData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.delayOnLifecycle
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateResumed
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.CommandsPopupAdapter
import io.dalnorio.rightcar.utils.adapters.MultiRentHeadersAdapter
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffContentUtils
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffDetailsAdapterForCard
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.SnackBarUtils
import io.dalnorio.rightcar.utils.glide.GlideUtils
import javax.inject.Inject

/**
 * Bottom-sheet screen for several simultaneous kick-sharing rentals. Its public surface is
 * newInstance, updateViewPagerData and the listener interface the host must implement.
 */
class ObjectsMultiRentFragment : BaseFragment() {

    /**
     * Injected before onViewCreated runs, because initViewModel reads it there to build the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ObjectsMultiRentViewModelFactory
    /**
     * Assigned only in initViewModel, which runs after initViews and initBottomSheet. The click
     * lambdas set up in those two methods read this field only when they are invoked, so the order
     * is safe. Calling updateViewPagerData before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ObjectsMultiRentViewModel
    lateinit var binding: BottomSheetLayoutRentedKickBinding

    /**
     * Set in onAttach and cleared in onDetach. Every callback reaches it through ?., so events
     * that arrive while detached are dropped rather than crashing.
     */
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var tariffDetailsAdapter: TariffDetailsAdapterForCard
    private lateinit var titlesAdapter: MultiRentHeadersAdapter
    private lateinit var commandsPopupAdapter: CommandsPopupAdapter
    /**
     * Holds the currently open command popup, if any, so that dismissPopup can close it before a
     * new one opens or when a command is picked.
     */
    private var commandsPopup: PopupWindow? = null

    companion object {

        /**
         * Passed as the source name of the support-screen analytics event sent from the
         * openProblemsScreenIntent observer.
         */
        private const val SOURCE_NAME = "kick_sharing_multi_rental_screen"

        /**
         * Argument keys. newInstance writes both values under these keys and initViewModel reads
         * them back with the same keys.
         */
        const val EXTRA_OBJECTS = "personal_objects"
        const val EXTRA_CAN_ADD_MORE_DATA = "can_add_more_data"

        /**
         * Builds the fragment with both Parcelable models in its arguments. The fragment reads
         * them once, in initViewModel, to seed the view model's object list.
         */
        fun newInstance(
            objects: ObjectsMyInfoData,
            canAddRentalData: CanAddRentalData
        ): ObjectsMultiRentFragment {
            return ObjectsMultiRentFragment().apply {
                arguments = bundleOf(EXTRA_OBJECTS to objects, EXTRA_CAN_ADD_MORE_DATA to canAddRentalData)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetLayoutRentedKickBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initBottomSheet()
        initViewModel()
    }

    /**
     * Fails fast with a RuntimeException when the host context does not implement the listener,
     * because almost every user action is routed through it.
     */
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
     * Lets the host push a fresh object list after the fragment is set up. Only the boolean from
     * canAddMoreKickRentFlow is forwarded, the same reduction initViewModel applies to the initial
     * arguments.
     */
    fun updateViewPagerData(objects: List<ObjectInfo>, canAddRentalData: CanAddRentalData) {
        viewModel.updateObjectsList(objects, canAddRentalData.canAddMoreKickRentFlow())
    }

    /**
     * Wires adapters and the click listeners that do not depend on the selected object.
     * showHelpersInformation later replaces the helperSupport and helperInstructions listeners set
     * here whenever those helpers are present in the regular layout.
     */
    private fun initViews() {
        // An 8 value passed through toDp gives the vertical spacing between tariff detail rows.
        val space = 8.toDp(binding.root.context)
        val dividerItemDecoration = MySpaceItemDecoration(space, MySpaceItemDecoration.Orientation.VERTICAL)
        tariffDetailsAdapter = TariffDetailsAdapterForCard()
        with(binding.rentInfoLayout.objectTariffInfoCard) {
            tariffDetailsRV.adapter = tariffDetailsAdapter
            tariffDetailsRV.addItemDecoration(dividerItemDecoration)
            tariffInfoIcon.setOnClickListener {
                viewModel.startOpenTariffScreenIntent()
            }
        }
        binding.rentInfoLayout.additionalHelpersLayout.helperSupport.setOnClickListener {
            viewModel.startOpenProblemsScreenIntent()
        }
        binding.rentInfoLayout.additionalHelpersLayout.helperInstructions.setOnClickListener {
            viewModel.startInstructionsScreenIntent()
        }
        // Header clicks go to the view model, which decides the new selection. The result comes
        // back through selectedObject.
        titlesAdapter = MultiRentHeadersAdapter {
            viewModel.handleTitleAdapterOnClick(it)
        }
        binding.recyclerViewMultiRent.adapter = titlesAdapter
        // Picking a command in the popup first closes the popup, then opens that command's bottom
        // sheet through the view model.
        commandsPopupAdapter = CommandsPopupAdapter { serverCommand ->
            dismissPopup()
            viewModel.startOpenBottomSheetCommandScreenIntent(serverCommand.command)
        }
        // The popup lists the view model's additional commands. The button is made visible only
        // when the server command list has more than one entry, as set in the
        // rentedServerCommandsList observer.
        binding.rentInfoLayout.showMoreCommandsBtn.setOnClickListener {
            showPopupMenu(viewModel.getAdditionalCommandsListForPopup(), binding.rentInfoLayout.showMoreCommandsBtn)
        }
        binding.rentInfoLayout.objectRentStateDebtorCard.debtorPayAction.setOnClickListener {
            viewModel.payRentalDebtor()
        }
    }

    /**
     * Tapping the rent sum or either timer view asks the host to expand the sheet. These listeners
     * do not depend on the view model.
     */
    private fun initBottomSheet() {
        binding.rentInfoLayout.currentRentSumTV.setOnClickListener {
            listener?.setExpandedObjectMultiRentFragment()
        }
        binding.rentInfoLayout.rentalStateTimerView.setOnClickListener {
            listener?.setExpandedObjectMultiRentFragment()
        }
        binding.rentInfoLayout.rentalStateTimerTakenView.setOnClickListener {
            listener?.setExpandedObjectMultiRentFragment()
        }
    }

    /**
     * Creates the view model, seeds it from the arguments and the local setting, then registers
     * every observer on viewLifecycleOwner so that each stops when the view is destroyed. Most
     * one-shot observers call the matching clear method, either before or after acting, so the
     * event is not handled again when the view is recreated and re-observes the same LiveData.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ObjectsMultiRentViewModel::class.java)
        // On API 33 and above the class-typed getParcelable overload is used. Below that, the
        // untyped call plus a safe cast is used. Either way a missing or mismatched argument
        // becomes null.
        val objectsMyInfoData: ObjectsMyInfoData? =
            if (BuildConfigUtils.isAtLeastT33()) {
                arguments?.getParcelable(EXTRA_OBJECTS, ObjectsMyInfoData::class.java)
            } else {
                arguments?.getParcelable<Parcelable>(EXTRA_OBJECTS) as? ObjectsMyInfoData
            }
        val canAddRentalData: CanAddRentalData? =
            if (BuildConfigUtils.isAtLeastT33()) {
                arguments?.getParcelable(EXTRA_CAN_ADD_MORE_DATA, CanAddRentalData::class.java)
            } else {
                arguments?.getParcelable<Parcelable>(EXTRA_CAN_ADD_MORE_DATA) as? CanAddRentalData
            }
        // A missing add-more argument is treated as "cannot add more objects".
        val canAddMoreObjects = canAddRentalData?.canAddMoreKickRentFlow() ?: false
        // The same boolean resource also decides, in updateSelectedObject, whether the documents
        // helper is visible.
        viewModel.setLocalSettings(
            requireContext().resources.getBoolean(R.bool.turn_on_the_crutch_of_the_acceptance_act_in_kicksharing)
        )
        // A null argument passes a null list to updateObjectsList. How that is handled is up to
        // the view model.
        viewModel.updateObjectsList(objectsMyInfoData?.objects, canAddMoreObjects)
        // An empty observer still makes this LiveData active for the view's lifetime, which keeps
        // any sources the view model derives from it running.
        viewModel.objectsInRent.observe(viewLifecycleOwner) { }
        viewModel.listMultiRentTitles.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            titlesAdapter.updateData(it)
        }
        // Collected with an empty body only to keep the flow running. The collection is launched
        // through launchWhenAtLeastLifecycleStateResumed.
        launchWhenAtLeastLifecycleStateResumed {
            viewModel.allSubscriptionsSetupFlow.collect { }
        }
        // The first command becomes the main button. For example, a list of three commands shows
        // the first as the main button and reveals the "more" button for the popup. A list of one
        // shows no "more" button. A null or empty list hides both.
        viewModel.rentedServerCommandsList.observe(viewLifecycleOwner) { commandsList ->
            if (!commandsList.isNullOrEmpty()) {
                val mainCommand = commandsList.first()
                with(binding.rentInfoLayout) {
                    rentedMainCommandBnt.changeVisibility(true)
                    commandLayout.additionalFunctionalItemName.text = mainCommand.title
                    val defaultImage = mainCommand.defaultDrawable
                    val url = mainCommand.urlDrawable.orEmpty()
                    // The server image is loaded from the URL, with the command's default drawable
                    // as the error image. A null URL becomes an empty string.
                    GlideUtils.loadInnerServerImageWithDefaultDrawable(
                        destinationImageView = commandLayout.additionalFunctionalItemImage,
                        imgLink = url,
                        errorImageId = defaultImage
                    )
                    commandLayout.root.setOnClickListener {
                        viewModel.startOpenBottomSheetCommandScreenIntent(mainCommand.command)
                    }
                    showMoreCommandsBtn.changeVisibility(commandsList.size > 1)
                }
            } else {
                with(binding.rentInfoLayout) {
                    rentedMainCommandBnt.changeVisibility(false)
                    showMoreCommandsBtn.changeVisibility(false)
                }
            }
        }
        viewModel.selectedObject.observe(viewLifecycleOwner) { objectInfo ->
            updateSelectedObject(objectInfo)
        }
        // The reserved and rated states both use rentalStateTimerView. Every other state uses
        // rentalStateTimerTakenView. Exactly one of the two is made visible, and only that one
        // receives the new timer data.
        viewModel.objectRentalTimerLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            with(binding.rentInfoLayout) {
                if (it.isReservedState) {
                    rentalStateTimerView.changeVisibility(true)
                    rentalStateTimerView.updateRentalStateTimerData(it)
                    rentalStateTimerTakenView.changeVisibility(false)
                } else if (it.isRatedState) {
                    rentalStateTimerView.changeVisibility(true)
                    rentalStateTimerView.updateRentalStateTimerData(it)
                    rentalStateTimerTakenView.changeVisibility(false)
                } else {
                    rentalStateTimerView.changeVisibility(false)
                    rentalStateTimerTakenView.changeVisibility(true)
                    rentalStateTimerTakenView.updateRentalStateTimerData(it)
                }
            }
        }
        // Handles the result of the reserved-state light command. On success, a non-blank server
        // message is shown as a snackbar. On token invalidation the result is cleared silently.
        // Any other failure is cleared and then shown as an error dialog or snackbar.
        viewModel.reservedLightCommandRequestSingleData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (result.isSuccess) {
                val message = result.data?.message
                if (!message.isNullOrBlank()) {
                    SnackBarUtils.showSnackBar(rootView = binding.root, message = message)
                }
                viewModel.clearReservedLightCommandRequestSingleData()
            } else {
                if (result.isTokenInvalidate) {
                    viewModel.clearReservedLightCommandRequestSingleData()
                } else {
                    viewModel.clearReservedLightCommandRequestSingleData()
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = result,
                        rootView = binding.root,
                        activity = activity
                    )
                }
            }
        }
        // The result is cleared before it is inspected, so the error UI is shown at most once per
        // posted value. A successful value is only cleared.
        viewModel.rentStopResultFailure.observe(viewLifecycleOwner) { failureResult ->
            if (failureResult == null) return@observe
            viewModel.clearRentStopResultFailure()
            if (!failureResult.isSuccess) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = failureResult,
                    rootView = binding.root,
                    activity = activity
                )
            }
        }
        // Passes the rent-stop summary to the host so it can refresh the rental states.
        viewModel.showRentStopResultEvent.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            viewModel.clearShowRentStopResultEvent()
            listener?.updateRentStates(data)
        }
        // Success needs no UI here and is only cleared. Failure is cleared, then shown through the
        // common error helper.
        viewModel.rentStopValidateRequestResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (result.isSuccess) {
                viewModel.clearRentStopValidateRequestResult()
            } else {
                viewModel.clearRentStopValidateRequestResult()
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = result,
                    rootView = binding.root,
                    activity = activity
                )
            }
        }
        // The retry action re-runs the failed request through its tag. The error is cleared by the
        // same tag right after the dialog is shown, so the retry lambda holds the only remaining
        // reference to the tag.
        viewModel.currentRequestError.observe(viewLifecycleOwner) { errorData ->
            if (errorData != null) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    rootView = binding.root,
                    activity = requireActivity(),
                    networkResult = errorData.getFailureAsNetworkResult(),
                    retryClickListener = {
                        viewModel.applyRequestErrorCallback(errorData.requestTag)
                    }
                )
                viewModel.clearCurrentError(errorData.requestTag)
            }
        }
        // Paying the debt has three outcomes. Success opens the debtor dialog, and both its click
        // and its dismissal make the host reload objects. Failure whose reasons the helper
        // supports goes to the common error UI. Any other failure with a non-blank message reopens
        // the debtor dialog showing that message, with a click that retries the payment and no
        // dismiss handler. The result is cleared at the end in every branch.
        viewModel.rentalDebtorPayRequestResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (result.isSuccess) {
                listener?.openRentalDebtorBottomDialogFragment(
                    onClickListener = {
                        listener?.updateObjectsList()
                    },
                    onDialogDismissListener = {
                        listener?.updateObjectsList()
                    }
                )
            } else {
                val errorMessageText = result.failure?.errorMessageText
                if (BottomDialogsHelper.isReasonsContainsSupportedItems(result.failure?.reasons)) {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = result,
                        rootView = binding.root,
                        activity = activity
                    )
                } else {
                    if (!errorMessageText.isNullOrBlank()) {
                        listener?.openRentalDebtorBottomDialogFragment(
                            messageError = errorMessageText,
                            onClickListener = {
                                viewModel.payRentalDebtor()
                            },
                            onDialogDismissListener = null
                        )
                    } else {
                        BottomDialogsHelper.showErrorCauseDialogSnackBar(
                            networkResult = result,
                            rootView = binding.root,
                            activity = activity
                        )
                    }
                }
            }
            viewModel.clearRentalDebtorPayRequestResult()
        }
        // Acts only on true. A false or null value neither clears the event nor calls the host.
        // The host receives a null summary, meaning a state refresh without stop data.
        viewModel.afterRentStartLoadingEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearAfterRentStartLoadingEvent()
                listener?.updateRentStates(null)
            }
        }
        viewModel.showRentStartActivityEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearShowRentStartActivityEvent()
                listener?.openRentStartActivity(it)
            }
        }
        // Fired after the view model loads an acceptance statement requested by the documents
        // helper when no statement was attached to it.
        viewModel.openAcceptanceStatementForReadEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearOpenAcceptanceStatementForReadEvent()
                listener?.openDocumentView(document = it)
            }
        }
        viewModel.openRentStopScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.openRentStopActivity(it)
                viewModel.clearOpenRentStopScreenIntent()
            }
        }
        viewModel.openPreRentStopScreenDialogIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.openPreRentFinishBottomDialog(it)
                viewModel.clearOpenPreRentStopScreenIntent()
            }
        }
        viewModel.addMoreItemIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.addMoreObjectToRent()
                viewModel.clearAddMoreItemIntent()
            }
        }
        viewModel.openInsuranceScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.showInsuranceRentalCurrentFragment(it)
                viewModel.clearOpenInsuranceScreenIntent()
            }
        }
        viewModel.openTariffScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.openBottomSingleTariffInfo(it)
                viewModel.clearOpenTariffOldScreenIntent()
            }
        }
        // The analytics source comes from the object marked selected in objectsInRent, and the
        // event is forwarded only while a listener is attached.
        viewModel.openTariffFullInfoNewScreenEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearOpenTariffFullInfoNewScreenEvent()
                if (listener != null) {
                    val chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing
                    val sourceActionContent = viewModel.objectsInRent.value
                        ?.first { object_ -> object_.selected }
                        ?.getSourceEventWithStatus(isKickSharing = true)
                    listener?.openTariffFullBottomScreen(it, AnalyticsBundleData(chapterName, sourceActionContent))
                }
            }
        }
        // Besides opening support, this path sends a support-screen analytics event with this
        // screen's SOURCE_NAME. The direct helperSupport listener in showHelpersInformation does
        // not send it.
        viewModel.openProblemsScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearOpenProblemsScreenIntent()
                listener?.openSupportBottomFragment(it)
                val bundle = FlowSharingRentalAnalyticsEvent.generateOpenSupportBottomScreenEvent(
                    chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                    sourceName = SOURCE_NAME
                )
                sendFragmentAnalyticEvent(bundle)
            }
        }
        viewModel.openInstructionsScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.openInstructionsScreen(
                    objectInfo = it,
                    isRentFinishShow = false,
                    sourceEvent = it.getSourceEventWithStatus(isKickSharing = true)
                )
                viewModel.clearInstructionsScreenIntent()
            }
        }
        viewModel.openBottomCommandScreenIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.showBottomDialogWithObjectCommand(it)
                viewModel.clearOpenBottomSheetCommandScreenIntent()
            }
        }
        // The pair holds the list of map objects and a second value that is passed on as the
        // selected object id. The host is called only when the list is non-empty and the second
        // value passes the size check, and it receives a new mutable list rather than the observed
        // one.
        viewModel.showedMapObjectsList.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (!it.first.isNullOrEmpty() && it.second <= it.first!!.size)
                listener?.updateMapPersonalObjects(it.first!!.toMutableList(), it.second)
        }
        // A null value or blank resolved text hides the progress dialog. Any other text shows or
        // updates it.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            if (text.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text)
            }
        }
        viewModel.sendAnalyticsCustomEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearSendAnalyticsCustomEvent()
                sendFragmentAnalyticEvent(it)
            }
        }
    }

    /**
     * Rebuilds every part of the detail area from the selected object. Each part is given
     * null-aware values, so a null selection hides the debtor, hold, lock, tariff, button and
     * helper sections. initCost is then skipped, so the sum label keeps its previous text.
     */
    private fun updateSelectedObject(objectInfo: ObjectInfo?) {
        showObjectInformation(objectInfo)
        showRentalDebtorInformation(objectInfo?.getRentalDebtorInfo())
        // The hold line appears only while the object is reserved. getFullHoldValue is called with
        // true on the selected tariff's data.
        showHoldInformation(
            isObjectReservedNow = objectInfo?.isReserved() == true,
            holdInfo = objectInfo?.tariffRentalInfo?.tariffData?.getFullHoldValue(true)
        )
        // The lock code is relevant only for a mechanic lock while the object is taken or parked.
        showMechanicLockNumberInformation(
            isObjectTakenOrParkingNow = (objectInfo?.isTaken() == true || objectInfo?.isPark() == true),
            isMechanicLockType = (objectInfo?.isLockTypeMechanic() == true),
            lockCode = objectInfo?.getLockCode()
        )
        showTariffInformation(
            objectInfo?.isRated() == true,
            objectInfo?.tariffRentalInfo,
            objectInfo?.isRentalPacketType() == true
        )
        showButtonsInformation(objectInfo)
        // The instructions and insurance helpers are always requested. The documents helper
        // follows the same boolean resource that initViewModel passes to setLocalSettings.
        showHelpersInformation(
            objectInfo?.getHelpers(
                isInstructionsVisible = true,
                isInsuranceVisible = true,
                isDocumentsVisible = requireContext().resources.getBoolean(
                    R.bool.turn_on_the_crutch_of_the_acceptance_act_in_kicksharing
                )
            )
        )
        if (objectInfo == null) return
        initCost(objectInfo.getRentalFullAmount().orEmpty())
    }

    /**
     * Fills the object card and decides which timer layout drives the peek height. A null object
     * returns early, leaving the card, the timer listener and the peek height untouched.
     */
    private fun showObjectInformation(objectInfo: ObjectInfo?) {
        if (objectInfo == null) {
            return
        }
        binding.rentInfoLayout.objectInfoSharingView
            .setObjectInfo(ObjectCardViewData.getObjectCardViewData(objectInfo))
        if (objectInfo.isReserved()) {
            calculateViews(true)
            // The command button on the timer is wired only when the reserved object offers a
            // light command. Otherwise its listener is cleared, so a listener from a previously
            // selected object does not stay attached.
            if (objectInfo.getCommandReservedLight() != null) {
                binding.rentInfoLayout.rentalStateTimerView.setOnCommandClickListener {
                    viewModel.sendCommandLightToServer()
                }
            } else {
                binding.rentInfoLayout.rentalStateTimerView.setOnCommandClickListener(null)
            }
        } else if (objectInfo.isRated()) {
            calculateViews(true)
            binding.rentInfoLayout.rentalStateTimerView.setOnCommandClickListener(null)
        } else {
            binding.rentInfoLayout.rentalStateTimerView.setOnCommandClickListener(null)
            calculateViews(false)
        }
    }

    /**
     * The hold description needs both a reserved object and a non-blank hold value, which is
     * formatted into the hold pattern. Otherwise the view is hidden, which also covers a null
     * object.
     */
    private fun showHoldInformation(isObjectReservedNow: Boolean, holdInfo: String?) {
        with(binding.rentInfoLayout.reservedStateHoldDescription) {
            if (isObjectReservedNow && !holdInfo.isNullOrBlank()) {
                changeText(
                    context.resources.getString(
                        R.string.object_info_rented_reserved_state_hold_description_text_pattern,
                        holdInfo
                    )
                )
                changeVisibility(visible = true)
            } else {
                changeVisibility(visible = false)
            }
        }
    }

    /**
     * The card is shown only when all three conditions hold: a mechanic lock, a taken or parked
     * object, and a non-blank code. The code is then formatted into the lock-code pattern.
     */
    private fun showMechanicLockNumberInformation(
        isObjectTakenOrParkingNow: Boolean,
        isMechanicLockType: Boolean,
        lockCode: String?
    ) {
        with(binding.rentInfoLayout) {
            if (isMechanicLockType && isObjectTakenOrParkingNow && lockCode.isNullOrBlank().not()) {
                objectMechanicLockInfoCard.changeVisibility(true)
                objectMechanicLockCodeText.changeText(
                    root.context.resources.getString(
                        R.string.object_info_rented_state_rental_mechanic_lock_code_text_pattern, lockCode
                    )
                )
            } else {
                objectMechanicLockInfoCard.changeVisibility(false)
            }
        }
    }

    /**
     * A non-null debt amount shows the debtor card with its currency and amount. Null hides the
     * card.
     */
    private fun showRentalDebtorInformation(rentalDebtorInfo: AmountCurrencyData?) {
        if (rentalDebtorInfo != null) {
            with(binding.rentInfoLayout.objectRentStateDebtorCard) {
                root.changeVisibility(true)
                debtorUnits.changeText(rentalDebtorInfo.currency)
                debtorValue.changeText(rentalDebtorInfo.amount)
            }
        } else {
            binding.rentInfoLayout.objectRentStateDebtorCard.root.changeVisibility(false)
        }
    }

    /**
     * The card is hidden for rated objects and when there is no tariff. Otherwise, packet rentals
     * and per-minute rentals use different mini-content generators. The card is visible only when
     * the generated details are non-empty, but the adapter is updated either way.
     */
    private fun showTariffInformation(isRated: Boolean = false, tariffInfo: Tariff?, isPacketRent: Boolean) {
        if (!isRated && tariffInfo != null) {
            val tariffContent = if (isPacketRent) {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForPacketKickSharing(tariffInfo)
            } else {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForMinutesKickSharing(tariffInfo)
            }
            with(binding.rentInfoLayout.objectTariffInfoCard) {
                tariffLabel.changeText(
                    tariffContent.getTariffNameWithPattern(context = binding.root.context)
                )
            }
            binding.rentInfoLayout.objectTariffInfoCard.root.changeVisibility(tariffContent.tariffDetails.isNotEmpty())
            tariffDetailsAdapter.updateData(tariffContent.tariffDetails)
        } else {
            binding.rentInfoLayout.objectTariffInfoCard.root.changeVisibility(false)
        }
    }

    /**
     * Formats the rental amount into the sum label pattern. The caller passes an empty string when
     * the object has no full amount.
     */
    private fun initCost(rentalAmount: String) {
        with(binding.rentInfoLayout.currentRentSumTV) {
            changeText(
                binding.root.context.resources.getString(
                    R.string.object_info_rented_state_rental_amount_label_pattern,
                    rentalAmount
                )
            )
        }
    }

    /**
     * Shows the action buttons that match the object's rental state, checked in order: reserved,
     * rated, taken, parked. Each click listener captures the objectInfo passed in, so these
     * listeners are rebound on every selection change. The null branch and the final branch hide
     * the same buttons and leave objectRentStateObjectCard as it was.
     */
    private fun showButtonsInformation(objectInfo: ObjectInfo?) {
        if (objectInfo == null) {
            with(binding.rentInfoLayout) {
                reservedStateCancelReserveBnt.changeVisibility(false)
                reservedStateGoRentBnt.changeVisibility(false)
                rentedTakenStateGoParkBnt.changeVisibility(false)
                rentedTakenStateRentCompleteBnt.changeVisibility(false)
                rentedParkStateGoTakenBnt.changeVisibility(false)
                rentedParkStateRentCompleteBnt.changeVisibility(false)
                objectRentStateRatedBtnLayout.changeVisibility(false)
            }
            return
        }
        // Reserved: cancel asks for confirmation first, and "go rent" passes the whole object to
        // the view model's settings check.
        if (objectInfo.isReserved()) {
            with(binding.rentInfoLayout) {
                objectRentStateObjectCard.changeVisibility(true)
                reservedStateCancelReserveBnt.changeVisibility(true)
                reservedStateCancelReserveBnt.setOnClickListener {
                    openRentCancelConfirmationDialog(objectInfo.objectId)
                }
                objectRentStateRatedBtnLayout.changeVisibility(false)
                reservedStateGoRentBnt.changeVisibility(true)
                reservedStateGoRentBnt.setOnClickListener {
                    viewModel.checkSettingsAndStartRentInstructions(objectInfo)
                }
                rentedTakenStateGoParkBnt.changeVisibility(false)
                rentedTakenStateRentCompleteBnt.changeVisibility(false)
                rentedParkStateGoTakenBnt.changeVisibility(false)
                rentedParkStateRentCompleteBnt.changeVisibility(false)
            }
        } else if (objectInfo.isRated()) {
            with(binding.rentInfoLayout) {
                objectRentStateObjectCard.changeVisibility(false)
                objectRentStateRatedBtnLayout.changeVisibility(true)
                ratedStateGoTakenBtn.setOnClickListener {
                    viewModel.handleRatedToTakenClick(objectInfo.objectId)
                }
                ratedStateRentCompleteBnt.setOnClickListener {
                    viewModel.checkRentStopValidate(objectInfo.objectId)
                }
            }
        } else if (objectInfo.isTaken()) {
            with(binding.rentInfoLayout) {
                objectRentStateObjectCard.changeVisibility(true)
                reservedStateCancelReserveBnt.changeVisibility(false)
                reservedStateGoRentBnt.changeVisibility(false)
                rentedParkStateGoTakenBnt.changeVisibility(false)
                rentedParkStateRentCompleteBnt.changeVisibility(false)
                objectRentStateRatedBtnLayout.changeVisibility(false)
                rentedTakenStateRentCompleteBnt.changeVisibility(true)
                rentedTakenStateRentCompleteBnt.setOnClickListener {
                    viewModel.checkRentStopValidate(objectInfo.objectId)
                }
                val commandParking = objectInfo.getCommandParking()
                if (commandParking != null) {
                    // The lock-code pattern string is stored on the command before the command is
                    // handed to the host's command dialog.
                    commandParking.dialogTextDescriptionForLock = resources.getString(
                        R.string.object_info_rented_state_rental_mechanic_lock_code_text_pattern
                    )
                    rentedTakenStateGoParkBnt.changeVisibility(true)
                    // Opens the command dialog through the host directly, not through the view
                    // model, carrying the object's id, lock code and kick-sharing analytics data.
                    rentedTakenStateGoParkBnt.setOnClickListener {
                        listener?.showBottomDialogWithObjectCommand(
                            CommandSharingData(
                                command = commandParking,
                                objectId = objectInfo.objectId,
                                lockCode = objectInfo.getLockCode(),
                                analyticsData = AnalyticsBundleData(
                                    chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                                    sourceName = objectInfo.getSourceEventWithStatus(isKickSharing = true)
                                )
                            )
                        )
                    }
                } else {
                    rentedTakenStateGoParkBnt.changeVisibility(false)
                }
            }
        } else if (objectInfo.isPark()) {
            with(binding.rentInfoLayout) {
                objectRentStateObjectCard.changeVisibility(true)
                reservedStateCancelReserveBnt.changeVisibility(false)
                reservedStateGoRentBnt.changeVisibility(false)
                rentedTakenStateGoParkBnt.changeVisibility(false)
                rentedTakenStateRentCompleteBnt.changeVisibility(false)
                objectRentStateRatedBtnLayout.changeVisibility(false)
                rentedParkStateRentCompleteBnt.changeVisibility(true)
                rentedParkStateRentCompleteBnt.setOnClickListener {
                    viewModel.checkRentStopValidate(objectInfo.objectId)
                }
                val commandContinue = objectInfo.getCommandContinue()
                if (commandContinue != null) {
                    commandContinue.dialogTextDescriptionForLock = resources.getString(
                        R.string.object_info_rented_state_rental_mechanic_lock_code_text_pattern
                    )
                    rentedParkStateGoTakenBnt.changeVisibility(true)
                    rentedParkStateGoTakenBnt.setOnClickListener {
                        listener?.showBottomDialogWithObjectCommand(
                            CommandSharingData(
                                command = commandContinue,
                                objectId = objectInfo.objectId,
                                lockCode = objectInfo.getLockCode(),
                                analyticsData = AnalyticsBundleData(
                                    chapterName = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                                    sourceName = objectInfo.getSourceEventWithStatus(isKickSharing = true)
                                )
                            )
                        )
                    }
                } else {
                    rentedParkStateGoTakenBnt.changeVisibility(false)
                }
            }
        } else {
            with(binding.rentInfoLayout) {
                reservedStateCancelReserveBnt.changeVisibility(false)
                reservedStateGoRentBnt.changeVisibility(false)
                rentedTakenStateGoParkBnt.changeVisibility(false)
                rentedTakenStateRentCompleteBnt.changeVisibility(false)
                rentedParkStateGoTakenBnt.changeVisibility(false)
                rentedParkStateRentCompleteBnt.changeVisibility(false)
                objectRentStateRatedBtnLayout.changeVisibility(false)
            }
        }
    }

    /**
     * Keeps only the four helper types this screen supports, then picks a layout by count. Fewer
     * than four uses the regular layout and four or more uses the max layout. For example,
     * instructions, insurance and support give 3, so the regular layout is used. All four give the
     * max layout. Because the check counts entries, not types, four entries with a repeated type
     * also choose the max layout, with one button hidden. Within a layout, each button is bound to
     * the first helper of its type.
     */
    private fun showHelpersInformation(helpers: List<HelperButtonDataSealed>?) {
        val helpersAvailable = helpers
            ?.filter {
                it is HelperButtonInstructions
                        || it is HelperButtonSupport
                        || it is HelperButtonDocuments
                        || it is HelperButtonInsurance
            }
        // A null or filtered-empty list hides both helper layouts.
        if (helpersAvailable.isNullOrEmpty()) {
            binding.rentInfoLayout.additionalHelpersLayout.root.changeVisibility(false)
            binding.rentInfoLayout.additionalHelpersMaxLayout.root.changeVisibility(false)
            return
        }
        if (helpersAvailable.size < 4) {
            binding.rentInfoLayout.additionalHelpersMaxLayout.root.changeVisibility(false)
            with(binding.rentInfoLayout.additionalHelpersLayout) {
                root.changeVisibility(true)
                val instructions = helpersAvailable
                    .firstOrNull { it is HelperButtonInstructions } as? HelperButtonInstructions
                if (instructions == null) {
                    helperInstructions.changeVisibility(false)
                } else {
                    helperInstructions.changeVisibility(true)
                    helperInstructions.setOnClickListener {
                        listener?.openInstructionsScreen(
                            objectInfo = instructions.objectInfo,
                            isRentFinishShow = instructions.isRentFinishShow,
                            sourceEvent = instructions.objectInfo.getSourceEventWithStatus(isKickSharing = true)
                        )
                    }
                }
                val insurance = helpersAvailable
                    .firstOrNull { it is HelperButtonInsurance } as? HelperButtonInsurance
                if (insurance == null) {
                    helperInsurance.changeVisibility(false)
                } else {
                    helperInsurance.changeVisibility(true)
                    helperInsurance.setOnClickListener {
                        listener?.showInsuranceRentalCurrentFragment(insurance.insuranceInfo)
                    }
                }
                val support = helpersAvailable
                    .firstOrNull { it is HelperButtonSupport } as? HelperButtonSupport
                if (support == null) {
                    helperSupport.changeVisibility(false)
                } else {
                    helperSupport.changeVisibility(true)
                    helperSupport.setOnClickListener {
                        listener?.openSupportBottomFragment(support.objectId)
                    }
                }
                // A statement already attached to the helper opens directly. Otherwise the view
                // model fetches it, and the result returns through
                // openAcceptanceStatementForReadEvent.
                val documents = helpersAvailable
                    .firstOrNull { it is HelperButtonDocuments } as? HelperButtonDocuments
                if (documents == null) {
                    helperDocuments.changeVisibility(false)
                } else {
                    helperDocuments.changeVisibility(true)
                    helperDocuments.setOnClickListener {
                        documents.acceptanceStatement?.let { statement ->
                            listener?.openDocumentView(statement)
                        } ?: viewModel.openAcceptanceStatement(documents.objectId)
                    }
                }
            }
        } else {
            binding.rentInfoLayout.additionalHelpersLayout.root.changeVisibility(false)
            with(binding.rentInfoLayout.additionalHelpersMaxLayout) {
                root.changeVisibility(true)
                val instructions = helpersAvailable
                    .firstOrNull { it is HelperButtonInstructions } as? HelperButtonInstructions
                if (instructions == null) {
                    helperInstructions.changeVisibility(false)
                } else {
                    helperInstructions.changeVisibility(true)
                    helperInstructions.setOnClickListener {
                        listener?.openInstructionsScreen(
                            objectInfo = instructions.objectInfo,
                            isRentFinishShow = instructions.isRentFinishShow,
                            sourceEvent = instructions.objectInfo.getSourceEventWithStatus(isKickSharing = true)
                        )
                    }
                }
                val insurance = helpersAvailable
                    .firstOrNull { it is HelperButtonInsurance } as? HelperButtonInsurance
                if (insurance == null) {
                    helperInsurance.changeVisibility(false)
                } else {
                    helperInsurance.changeVisibility(true)
                    helperInsurance.setOnClickListener {
                        listener?.showInsuranceRentalCurrentFragment(insurance.insuranceInfo)
                    }
                }
                val support = helpersAvailable
                    .firstOrNull { it is HelperButtonSupport } as? HelperButtonSupport
                if (support == null) {
                    helperSupport.changeVisibility(false)
                } else {
                    helperSupport.changeVisibility(true)
                    helperSupport.setOnClickListener {
                        listener?.openSupportBottomFragment(support.objectId)
                    }
                }
                val documents = helpersAvailable
                    .firstOrNull { it is HelperButtonDocuments } as? HelperButtonDocuments
                if (documents == null) {
                    helperDocuments.changeVisibility(false)
                } else {
                    helperDocuments.changeVisibility(true)
                    helperDocuments.setOnClickListener {
                        documents.acceptanceStatement?.let { statement ->
                            listener?.openDocumentView(statement)
                        } ?: viewModel.openAcceptanceStatement(documents.objectId)
                    }
                }
            }
        }
    }

    /**
     * Cancelling a reservation needs explicit confirmation. Only the positive button calls
     * cancelReserve, and dismissing the dialog does nothing.
     */
    private fun openRentCancelConfirmationDialog(objectId: Long) {
        MaterialDialogsHelper.createAndShowAlertDialog(
            context = requireContext(),
            title = resources.getString(R.string.cancel_reserve_title_dialog),
            positiveButtonText = resources.getString(R.string.cancel_reserve_action_positive),
            negativeButtonText = resources.getString(R.string.cancel_reserve_action_negative),
            isCancelable = true,
            onPositiveAction = {
                viewModel.cancelReserve(objectId)
            }
        )
    }

    /**
     * Closes any popup that is still open first, so at most one popup is referenced and shown.
     * Outside-touchable together with focusable lets a tap outside close the window.
     */
    private fun showPopupMenu(rentalCommands: List<RentCommand.ServerCommand>, anchor: View) {
        dismissPopup()

        commandsPopup = MaterialDialogsHelper.createCommandsPopupWindow(
            commandsList = rentalCommands, activity = requireActivity(), adapter = commandsPopupAdapter
        )
        commandsPopup?.apply {
            isOutsideTouchable = true
            isFocusable = true
            showAsDropDown(anchor)
        }
    }

    /**
     * Clears the reference even when the popup is no longer showing, so showPopupMenu always
     * builds a new window.
     */
    private fun dismissPopup() {
        commandsPopup?.apply {
            if (isShowing) {
                dismiss()
            }
            commandsPopup = null
        }
    }

    /**
     * After a 300 delay tied to the view's lifecycle, reports a peek height in pixels. It is the
     * header list's bottom plus the bottom of the active timer view, plus 100 for reserved or
     * rated objects. For example, with a list bottom of 200 and a timer bottom of 400, a reserved
     * object gives 700. With a taken-view bottom of 350, a taken object gives 550. The 100 is a
     * raw pixel value, not converted through toDp.
     */
    private fun calculateViews(isReservedOrRated: Boolean) {
        binding.root.delayOnLifecycle(300) {
            listener?.updateBottomSheetPeekHeight(
                binding.recyclerViewMultiRent.bottom
                        + (if (isReservedOrRated) {
                    binding.rentInfoLayout.rentalStateTimerView.bottom
                } else {
                    binding.rentInfoLayout.rentalStateTimerTakenView.bottom
                })
                        + (if (isReservedOrRated) {
                    100
                } else {
                    0
                })
            )
        }
    }

    /**
     * The host contract. It covers navigation to other screens and dialogs, progress display,
     * bottom-sheet expansion and peek height, map updates and object-list reloads. The fragment
     * never performs these itself.
     */
    interface OnFragmentInteractionListener {
        fun setExpandedObjectMultiRentFragment()
        fun openRentalDebtorBottomDialogFragment(
            messageError: String? = null,
            onClickListener: View.OnClickListener?,
            onDialogDismissListener: View.OnClickListener?
        )

        /**
         * A null argument is sent after a rental start, and a rent-stop summary is sent after a
         * stop.
         */
        fun updateRentStates(data: RentSummaryView?)
        fun openRentStartActivity(objectInfo: ObjectInfo)
        fun openDocumentView(document: Document)
        fun openRentStopActivity(objectInfo: ObjectInfo)
        fun openPreRentFinishBottomDialog(objectInfo: ObjectInfo)
        fun addMoreObjectToRent()
        fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo)
        fun openBottomSingleTariffInfo(tariffContent: String)
        fun openSupportBottomFragment(objectId: Long)
        fun openInstructionsScreen(objectInfo: ObjectInfo, isRentFinishShow: Boolean, sourceEvent: String)
        fun showBottomDialogWithObjectCommand(commandSharingData: CommandSharingData)
        /**
         * The second argument is the value carried in showedMapObjectsList's pair.
         */
        fun updateMapPersonalObjects(mObjects: MutableList<ObjectInfo>, selectedObjectId: Long)
        /**
         * Receives the pixel sum computed in calculateViews.
         */
        fun updateBottomSheetPeekHeight(peekHeight: Int)
        fun updateObjectsList()
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo, analyticsBundleData: AnalyticsBundleData)
    }
}
